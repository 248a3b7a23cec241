/*
 * Exercises WordUtil on real .docx files written under EssConfig's profile, upload and download
 * folders. Small helpers build documents from strings, save and reopen them, read PDF text and
 * count this process's open handles through /proc/self/fd. The tests cover placeholder filling in
 * paragraphs, headers and table cells, bold markers that split runs, %line-feed% and
 * %page-change%, failure results, PDF report naming, JAQ row colouring and zip export. Several
 * tests rely on the Linux /proc file system and reuse the same output paths.
 */
package com.lantaza.common.utils.poi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantaza.framework.config.EssConfig;
import com.lantaza.project.exam.domain.TReportTemplate;
import com.lantaza.project.exam.dto.JAQTableStyle;
import com.lantaza.project.exam.dto.WordParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.model.XWPFHeaderFooterPolicy;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.jupiter.api.Test;

class WordUtilTest {

    /** A paragraph per string, each "|" starting a new run. */
    private static XWPFDocument doc(String... paragraphs) {
        // A new XWPFDocument starts with no body paragraphs, so each string passed in becomes
        // exactly one paragraph.
        XWPFDocument doc = new XWPFDocument();
        for (String p : paragraphs) {
            XWPFParagraph par = doc.createParagraph();
            // The bar is escaped because split takes a regex; "Dear |%name%" gives the runs "Dear
            // " and "%name%", so the placeholder sits alone in its run. Trailing empty pieces are
            // dropped by split.
            for (String run : p.split("\\|")) {
                par.createRun().setText(run);
            }
        }
        return doc;
    }

    /**
     * Returns the path so a test can save and use the file name in one expression.
     */
    private static String save(XWPFDocument doc, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            doc.write(out);
        }
        return path;
    }

    /**
     * The input stream is closed on return, so the file itself holds no handle once the document
     * is loaded.
     */
    private static XWPFDocument open(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            return new XWPFDocument(in);
        }
    }

    /**
     * Uses the PDFBox 2 load API; the stripper returns the text of all pages, and the document is
     * closed before returning.
     */
    private static String pdfText(String path) throws IOException {
        try (PDDocument pdf = PDDocument.load(new File(path))) {
            return new PDFTextStripper().getText(pdf);
        }
    }

    @Test
    void changWordFillsParagraphHeaderTableBoldAndLineFeed() throws Exception {
        // Three body paragraphs: a placeholder in the second run of the first, then two paragraphs
        // that each hold only a placeholder.
        XWPFDocument doc = doc("Dear |%name%", "%intro%", "%list%");
        // The header uses %TName%, yet the expected header text is the questionnaireTaker value,
        // so changWord fills that header placeholder from that key.
        new XWPFHeaderFooterPolicy(doc).createHeader(XWPFHeaderFooterPolicy.DEFAULT)
                .createParagraph().createRun().setText("%TName%");
        // A one-cell table with the same %name% placeholder checks that table cells are filled as
        // well as body paragraphs.
        doc.createTable(1, 1).getRow(0).getCell(0).getParagraphs().get(0).createRun().setText("%name%");
        String in = save(doc, EssConfig.getProfile() + "/fill_in.docx");
        String out = EssConfig.getProfile() + "/fill_out.docx";

        Map<String, Object> textMap = new HashMap<>();
        textMap.put("name", "Ann");
        textMap.put("intro", "plain <BoldText>strong</BoldText> end");
        // %line-feed% inside a value turns the single paragraph into two, which is why four
        // paragraphs are expected from three.
        textMap.put("list", "first%line-feed%second");
        textMap.put("questionnaireTaker", "Ann Lee");
        textMap.put("reportGenerationDate", "2024-01-02");
        // The null is cast so that the Map overload is chosen over the WordParam overload used
        // further down.
        assertTrue(WordUtil.changWord(in, out, textMap, (Map<String, Object>) null));

        XWPFDocument result = open(out);
        List<String> texts = result.getParagraphs().stream().map(XWPFParagraph::getText).collect(Collectors.toList());
        // The bold tags are gone from the paragraph text; only the first four body paragraphs are
        // compared.
        assertEquals(Arrays.asList("Dear Ann", "plain strong end", "first", "second"), texts.subList(0, 4));
        assertEquals("Ann", result.getTables().get(0).getRow(0).getCell(0).getText());
        // trim removes the line break that header text carries after its paragraph.
        assertEquals("Ann Lee", result.getHeaderList().get(0).getText().trim());
        // The intro run was split into plain, bold and plain runs, so index 1 holds the bold word
        // and index 0 stays plain.
        List<XWPFRun> runs = result.getParagraphs().get(1).getRuns();
        assertEquals("strong", runs.get(1).text());
        assertTrue(runs.get(1).isBold());
        assertFalse(runs.get(0).isBold());
    }

    @Test
    void changWordSplitsRunsInParagraphsAndCells() throws Exception {
        // Two placeholder runs share one paragraph, and a second paragraph holds only
        // %page-change%.
        XWPFDocument doc = doc("%a%|%b%", "%page-change%");
        XWPFTable table = doc.createTable(2, 1);
        table.getRow(0).getCell(0).getParagraphs().get(0).createRun().setText("%list%");
        XWPFParagraph cell = table.getRow(1).getCell(0).getParagraphs().get(0);
        cell.createRun().setText("x ");
        cell.createRun().setText("%k%");
        String in = save(doc, EssConfig.getProfile() + "/split_in.docx");
        String out = EssConfig.getProfile() + "/split_out.docx";
        Map<String, Object> textMap = new HashMap<>();
        // Each value has a bold head and a plain tail, so %a% and %b% each become two runs: "A",
        // "a", "B", "b", bold at indexes 0 and 2.
        textMap.put("a", "<BoldText>A</BoldText>a");
        textMap.put("b", "<BoldText>B</BoldText>b");
        textMap.put("k", "<BoldText>8</BoldText> of 9");
        textMap.put("list", "first%line-feed%second");
        assertTrue(WordUtil.changWord(in, out, textMap, (Map<String, Object>) null));

        XWPFDocument result = open(out);
        List<XWPFRun> runs = result.getParagraphs().get(0).getRuns();
        assertEquals(Arrays.asList("A", "a", "B", "b"), runs.stream().map(XWPFRun::text).collect(Collectors.toList()));
        assertTrue(runs.get(0).isBold() && runs.get(2).isBold());
        // The %page-change% paragraph ends up carrying section properties, which is how Word
        // breaks a section inside the body.
        assertTrue(result.getParagraphs().get(1).getCTP().getPPr().isSetSectPr());
        XWPFTable filled = result.getTables().get(0);
        // %line-feed% inside a table cell splits the cell's paragraph into two paragraphs of that
        // cell.
        assertEquals(Arrays.asList("first", "second"), filled.getRow(0).getCell(0).getParagraphs().stream()
                .map(XWPFParagraph::getText).collect(Collectors.toList()));
        // The cell's "x " run is kept, and %k% becomes the bold "8" followed by the plain " of 9".
        runs = filled.getRow(1).getCell(0).getParagraphs().get(0).getRuns();
        assertEquals(Arrays.asList("x ", "8", " of 9"), runs.stream().map(XWPFRun::text).collect(Collectors.toList()));
        assertTrue(runs.get(1).isBold());

        // getReportWord writes the filled document to the stream it hands back
        WordUtil.getReportWord(in, out, textMap, null).close();
        // Closing the returned stream first lets the output file be reopened; its first paragraph
        // holds the same filled text as changWord wrote.
        assertEquals("AaBb", open(out).getParagraphs().get(0).getText());
    }

    @Test
    void failuresAreReportedAndReleaseTheFiles() throws Exception {
        // A plain text file named .docx is not a Word package, so loading it fails inside
        // WordUtil.
        String notDocx = EssConfig.getProfile() + "/fail_not.docx";
        try (FileOutputStream out = new FileOutputStream(notDocx)) {
            out.write("plain text".getBytes());
        }
        String out = EssConfig.getProfile() + "/fail_out.docx";
        // Both overloads report the load failure as false instead of throwing.
        assertFalse(WordUtil.changWord(notDocx, out, new HashMap<>(), (Map<String, Object>) null));
        assertFalse(WordUtil.changWord(notDocx, out, new HashMap<>(), new WordParam()));

        // The picture placeholder points at the text file, so inserting the image fails and
        // changWord returns false.
        String in = save(doc("%pic%"), EssConfig.getProfile() + "/fail_pic.docx");
        WordParam picture = new WordParam();
        picture.setContent(notDocx);
        assertFalse(WordUtil.changWord(in, out, Collections.singletonMap("pic", picture), (Map<String, Object>) null));
        // The same template still fills with an empty map afterwards, so the failed call left it
        // readable.
        assertTrue(WordUtil.changWord(in, out, new HashMap<>(), (Map<String, Object>) null));
        // No handle stays open on either input after the failed calls, so the streams were closed
        // on the error paths too.
        assertEquals(0, openHandles(in) + openHandles(notDocx));

        File kept = new File(EssConfig.getProfile() + "/fail_kept.txt");
        try (FileOutputStream stream = new FileOutputStream(kept)) {
            stream.write(1);
        }
        // A directory sits where the zip file should be written, so writing the archive fails; the
        // download path already ends with a separator.
        new File(EssConfig.getDownloadPath() + "fail_dir.zip").mkdirs();
        Map<String, Object> result = new WordUtil().exportBaseOrDetailReport("fail_dir",
                Collections.singletonList(kept.getPath()), Collections.singletonList("fail_kept.txt"));
        // The failure comes back as code 500 in the result map, and the listed file is not
        // deleted, unlike the successful run in exportZipsTheFiles.
        assertEquals(500, result.get("code"));
        assertTrue(kept.exists());
    }

    /** Open file descriptors of this process on the file. */
    private static long openHandles(String path) throws IOException {
        // Links in /proc/self/fd resolve to absolute paths, so the file path is made absolute
        // before comparing.
        Path file = Paths.get(path).toAbsolutePath();
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                // An entry can vanish or fail to resolve while the listing runs; such entries
                // count as not matching.
                try {
                    return Files.readSymbolicLink(fd).equals(file);
                } catch (IOException e) {
                    return false;
                }
            }).count();
        }
    }

    @Test
    void placeholderRules() throws Exception {
        Map<String, Object> map = new HashMap<>();
        // cleanup: unfilled placeholders go, the text between them stays
        assertEquals("a  b  c", WordUtil.changeValue("a %u% b %v% c", map, null, null, null, 0));
        map.put("x", "1");
        // %x% is filled and the unfilled %y% is removed, leaving the trailing space.
        assertEquals("a 1 b ", WordUtil.changeValue("a %x% b %y%", map, null, null, null, 0));
        // every placeholder of a run is filled, and percent signs of a value stay
        map.put("z", "2");
        map.put("r", "10% to 20%");
        assertEquals("1 and 2", WordUtil.changeValue("%x% and %z%", map, null, null, null, 0));
        // The value's own percent signs are not read as a new placeholder, so "10% to 20%" is kept
        // whole.
        assertEquals("Rate 10% to 20%.", WordUtil.changeValue("Rate %r%.", map, null, null, null, 0));
        // Text that is exactly "N/A NONE", which report classes put in for codes without stored
        // text, becomes empty; "N/A" alone is kept.
        assertEquals("", WordUtil.changeValue("N/A NONE", map, null, null, null, 0));
        assertTrue(WordUtil.checkText("N/A NONE"));
        assertFalse(WordUtil.checkText("N/A"));
        assertEquals("N/A", WordUtil.changeValue("N/A", map, null, null, null, 0));

        // bold split: the run becomes plain / bold / plain runs in its place
        XWPFDocument doc = doc("before|Score %k%.|after");
        XWPFParagraph par = doc.getParagraphs().get(0);
        map.put("k", "<BoldText>8</BoldText> of 9");
        // Given a run, changeValue rewrites the paragraph itself and returns the NoChangValue
        // marker instead of text.
        assertEquals("NoChangValue", WordUtil.changeValue("Score %k%.", map, par.getRuns().get(1), par, doc, 1));
        List<String> runs = par.getRuns().stream().map(XWPFRun::text).collect(Collectors.toList());
        // The "." after the placeholder joins the plain tail, giving " of 9."; the neighbouring
        // runs stay as they were and the run count grows by two.
        assertEquals(Arrays.asList("before", "Score ", "8", " of 9.", "after"), runs);
        assertTrue(par.getRuns().get(2).isBold());
        assertFalse(par.getRuns().get(3).isBold());
    }

    @Test
    void makeReportFileWritesPdfForMaqAndJaq() throws Exception {
        // The template goes into the upload folder while makeReportFile is given only its file
        // name.
        save(doc("Task |%P_Task31%", "People |%P_People32%"), EssConfig.getUploadPath() + "report_maq.docx");
        TReportTemplate template = new TReportTemplate();
        template.setReportType("MAQ");
        template.setTemplateType("Complete");
        template.setLangType("English");
        Map<String, Object> textMap = new HashMap<>();
        textMap.put("sendEmailFileName", "Ann Lee");
        textMap.put("P_Task31", "61");
        textMap.put("P_People32", "72");
        List<String> delete = new ArrayList<>();
        // The returned name is built from sendEmailFileName with its space turned into an
        // underscore, then the report type and two further parts; the PDF itself lands in the
        // profile folder.
        String pdf = WordUtil.makeReportFile("report_maq.docx", template, textMap, null, delete);
        assertEquals("Ann_Lee_MAQ_IA_EN.pdf", pdf);
        String text = pdfText(EssConfig.getProfile() + "/" + pdf);
        assertTrue(text.contains("Task 61") && text.contains("People 72"), text);
        // The intermediate .docx is not deleted; its profile path is added to the list passed in,
        // for the caller to remove.
        assertEquals(Collections.singletonList(EssConfig.getProfile() + "/Ann_Lee_MAQ_IA_EN.docx"), delete);

        XWPFDocument jaq = doc("Position %position%");
        XWPFTable table = jaq.createTable(1, 2);
        table.getRow(0).getCell(0).setText("Competency");
        table.getRow(0).getCell(1).setText("Score");
        save(jaq, EssConfig.getUploadPath() + "report_jaq.docx");
        template.setReportType("JAQ");
        template.setTemplateType("JAQ");
        textMap.put("position", "Engineer");
        // T2C set to "1" with changeJAQStyle on table 0 over two rows flags row 2 of that table
        // for colouring.
        textMap.put("T2C", "1");
        WordUtil.changeJAQStyle(textMap, 0, 2, "T");
        Map<Integer, Map<Integer, List<String[]>>> tables = new HashMap<>();
        // Table 0's rows come from this map, so Teamwork and Drive become rows 1 and 2 below the
        // header row.
        tables.put(0, Collections.singletonMap(0, Arrays.asList(new String[] {"Teamwork", "8"}, new String[] {"Drive", "6"})));
        pdf = WordUtil.makeReportFile("report_jaq.docx", template, textMap, tables, delete);
        // For JAQ the position value takes the place of the report type in the file name.
        assertEquals("Ann_Lee_Engineer_GS_EN.pdf", pdf);
        text = pdfText(EssConfig.getProfile() + "/" + pdf);
        assertTrue(text.contains("Position Engineer") && text.contains("Teamwork") && text.contains("Drive"), text);
        String docx = EssConfig.getProfile() + "/Ann_Lee_Engineer_GS_EN.docx";
        XWPFTable colored = open(docx).getTables().get(0);
        // Row 2, the Drive row flagged by T2C, gets red text (C00000), while row 1 keeps the
        // default colour.
        assertEquals("C00000", colored.getRow(2).getCell(0).getParagraphs().get(0).getRuns().get(0).getColor());
        assertNull(colored.getRow(1).getCell(0).getParagraphs().get(0).getRuns().get(0).getColor());
        // Neither the template nor the intermediate .docx is still held open after the PDF is
        // made.
        assertEquals(0, openHandles(EssConfig.getUploadPath() + "report_jaq.docx") + openHandles(docx));
    }

    @Test
    void exportZipsTheFiles() throws Exception {
        // The files are written under the profile folder, and the name list refers to them there.
        for (String name : Arrays.asList("zip_a.txt", "zip_b.txt")) {
            try (FileOutputStream out = new FileOutputStream(EssConfig.getProfile() + "/" + name)) {
                out.write(name.getBytes());
            }
        }
        List<String> names = Arrays.asList("zip_a.txt", "zip_b.txt");
        File deleted = new File(EssConfig.getProfile() + "/zip_a.txt");
        WordUtil wordUtil = new WordUtil();

        // exportZipKeepFiles returns the archive name under "data" and writes it to the download
        // folder; the empty list means nothing is deleted.
        assertEquals("zip_keep.zip", wordUtil.exportZipKeepFiles("zip_keep", new ArrayList<>(), names).get("data"));
        try (ZipFile zip = new ZipFile(EssConfig.getDownloadPath() + "zip_keep.zip")) {
            assertEquals(2, zip.size());
            // Entries are stored under their plain file names, and each content is the bytes of
            // the file's own name.
            assertEquals("zip_b.txt", new String(zip.getInputStream(zip.getEntry("zip_b.txt")).readAllBytes()));
        }
        assertTrue(deleted.exists());

        // exportBaseOrDetailReport zips the same two files and then deletes each path in its
        // second argument.
        wordUtil.exportBaseOrDetailReport("zip_base", Collections.singletonList(deleted.getPath()), names);
        try (ZipFile zip = new ZipFile(EssConfig.getDownloadPath() + "zip_base.zip")) {
            assertEquals(2, zip.size());
        }
        assertFalse(deleted.exists());
    }

    @Test
    void changeJaqStyleAndTableColorColourFlaggedRows() throws Exception {
        Map<String, Object> textMap = new HashMap<>();
        // Keys are the prefix, a row number and C; rows 1 and 3 are flagged and row 2 is not.
        textMap.put("T1C", "1");
        textMap.put("T2C", "0");
        textMap.put("T3C", "1");
        // Adds the style for table index 1, checking rows 1 to 3; the second call uses prefix X,
        // which has no keys in the map.
        WordUtil.changeJAQStyle(textMap, 1, 3, "T");
        WordUtil.changeJAQStyle(textMap, 0, 3, "X");
        List<JAQTableStyle> styles = (List<JAQTableStyle>) textMap.get("JAQTableStyle");
        // After both calls the list holds a single entry, which still colours both flagged rows
        // below.
        assertEquals(1, styles.size());

        XWPFDocument doc = doc("tables");
        // A first two-row table takes index 0, so the four-row table coloured below is index 1.
        doc.createTable(2, 1);
        XWPFTable table = doc.createTable(4, 2);
        for (int r = 0; r < 4; r++) {
            table.getRow(r).getCell(0).setText("row" + r);
        }
        save(doc, EssConfig.getProfile() + "/jaq_color.docx");
        String out = EssConfig.getProfile() + "/jaq_colored.docx";
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // changTableColor is given a name relative to the profile folder and writes the result
            // to the stream.
            WordUtil.changTableColor("jaq_color.docx", stream, styles);
        }
        XWPFTable colored = open(out).getTables().get(1);
        for (int r = 0; r < 4; r++) {
            String color = colored.getRow(r).getCell(0).getParagraphs().get(0).getRuns().get(0).getColor();
            // Only rows 1 and 3 turn red (C00000); header row 0 and the unflagged row 2 keep no
            // colour.
            if (r == 1 || r == 3) {
                assertEquals("C00000", color);
            } else {
                assertNull(color);
            }
        }
    }
}
