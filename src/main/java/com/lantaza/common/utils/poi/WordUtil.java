/*
 * Fills .docx report templates with Apache POI, replacing %key% placeholders in headers,
 * paragraphs and table cells from a shared textMap; a value can be text, text split into
 * paragraphs by %line-feed%, text with <BoldText> spans, or a WordParam picture. makeReportFile
 * drives the path: fill text, append rows from autoTableMap, fill table placeholders, update MAQ
 * or RuiLin charts, write the docx to the profile folder, recolour JAQ rows, then run the pdf
 * shell command. The code writes to textMap too: headers add TName and TTime, and changeJAQStyle
 * adds the list changColorIfJAQ reads. The export methods zip profile files, then delete listed
 * ones.
 */
package com.lantaza.common.utils.poi;

import cn.hutool.core.collection.CollUtil;

import com.lantaza.common.enums.ReportTypeNameEnum;
import com.lantaza.common.enums.TemplateTypeEnum;
import com.lantaza.common.utils.StringUtils;
import com.lantaza.framework.config.EssConfig;
import com.lantaza.framework.web.domain.AjaxResult;
import com.lantaza.project.exam.domain.TReportTemplate;
import com.lantaza.project.exam.dto.JAQTableStyle;
import com.lantaza.project.exam.dto.WordParam;
import com.lantaza.project.tool.ShellTool;
import com.lantaza.project.tool.exam.ExamUtil;
import com.lantaza.project.tool.exam.ImageUtil;
import com.lantaza.project.tool.exam.ZipUtil;
import com.lantaza.project.tool.report.JAQ.condition.Table1;
import com.lantaza.project.tool.report.JAQ.condition.Table2;
import com.lantaza.project.tool.report.JAQ.condition.Table3;
import com.lantaza.project.tool.report.JAQ.condition.Table4;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;

import org.apache.commons.collections.map.HashedMap;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.Document;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.IRunElement;
import org.apache.poi.xwpf.usermodel.XWPFChart;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFHeader;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.jetbrains.annotations.Nullable;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTAxDataSource;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBarChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBarSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTNumDataSource;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTNumVal;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPlotArea;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTScatterChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTScatterSer;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGraphicalObject;
import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.CTAnchor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDrawing;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPPr;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * word文档替换工具
 */
public class WordUtil {

    private static final Logger log = LoggerFactory.getLogger(WordUtil.class);
    public static String tempFilePath = "/Users/reportuser/Downloads/";
    /**
     * Replaces the text of a run that holds %page-change% or %line-feed% in changeValue; the
     * visible effect comes from the section or line break added there, not from this text.
     */
    private static String noRunChange = "";
    /**
     * Font size given to new runs when the source run reports -1, which POI returns when no size
     * is set on that run.
     */
    public static final int DEFAULT_FONT_SIZE = 10;

    /**
     * 根据指定的参数值、模板，生成 word 文档
     *
     * @param inputUrl  模板 url
     * @param outputUrl 生成文档 url
     * @param textMap   参数值
     * @param tableMap  参数值
     * @return 是否成功
     */
    public static boolean changWord(String inputUrl, String outputUrl,
                                    Map<String, Object> textMap, Map<String, Object> tableMap) {
        // Headers, body paragraphs and tables are all filled from textMap. Errors are printed, and
        // false is returned.
        try {
            // 获取 docx 解析对象
            XWPFDocument document = openDocument(inputUrl);
            // changeText also fills header tables and, through setHeadTable, adds TName and TTime
            // to textMap, so the body tables filled next see those keys as well.
            changeText(document, textMap);
            // 解析替换表格对象
            changeTable(document, textMap);
            // 生成新的 word
            File file = new File(outputUrl);
            // FileOutputStream creates the file or truncates an existing one; the resource block
            // closes it once the document has been written.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                document.write(stream);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The filled document is written to the file at outputUrl (created or truncated), and the
     * stream is returned open: the caller owns it and must close it. Null is returned on any failure.
     */
    public static OutputStream getReportWord(String inputUrl, String outputUrl,
                                             Map<String, Object> textMap, Map<String, Object> tableMap) {

        try {
            // 获取 docx 解析对象
            XWPFDocument document = openDocument(inputUrl);
            // Same fill order as changWord: headers and body paragraphs first, then top-level
            // tables.
            changeText(document, textMap);
            // 解析替换表格对象
            changeTable(document, textMap);
            // 生成新的 word
            File file = new File(outputUrl);
            FileOutputStream stream = new FileOutputStream(file);
            document.write(stream);
            return stream;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据指定的参数值、模板，生成 word 文档
     *
     * @param inputUrl  模板 url
     * @param outputUrl 生成文档 url
     * @param textMap   参数值
     * @param wordParam 替换参数
     * @return 是否成功
     */
    public static boolean changWord(String inputUrl, String outputUrl,
                                    Map<String, Object> textMap, WordParam wordParam) {
        // Any exception turns the result false. Headers and body paragraphs are filled here, but
        // tables are not.
        boolean changeFlag = true;
        try {
            // 获取 docx 解析对象
            XWPFDocument document = openDocument(inputUrl);
            // 解析替换文本段落对象
            changeText(document, textMap);
            // 生成新的 word
            File file = new File(outputUrl);
            try (FileOutputStream stream = new FileOutputStream(file)) {
                document.write(stream);
            }
        } catch (IOException e) {
            e.printStackTrace();
            changeFlag = false;
        } catch (Exception e) {
            e.printStackTrace();
            changeFlag = false;
        }
        return changeFlag;
    }


    /**
     * 替换段落文本
     *
     * @param document docx 解析对象
     * @param textMap  需要替换的信息集合
     * @throws IOException
     * @throws InvalidFormatException
     */
    public static void changeText(XWPFDocument document, Map<String, Object> textMap)
            throws IOException, InvalidFormatException {
        // Headers go first so that their TName and TTime entries are already in textMap before any
        // body paragraph is checked.
        setHeader(document, textMap);
        // 获取段落集合
        List<IBodyElement> elements = document.getBodyElements();
        // Only paragraphs that sit directly in the body are collected; paragraphs inside tables
        // are filled later by changeTable through eachTable.
        List<XWPFParagraph> paragraphs = new ArrayList<>();
        for (IBodyElement iBodyElement : elements) {
            if (iBodyElement instanceof XWPFParagraph) {
                paragraphs.add((XWPFParagraph) iBodyElement);
            }
        }
        //遍历段落
        for (XWPFParagraph paragraph : paragraphs) {
            String text = paragraph.getText();
            // checkText skips a paragraph with no percent sign unless its whole text is exactly
            // N/A NONE, so most plain paragraphs are never touched.
            if (checkText(text)) {

                List<IRunElement> iRunElements = paragraph.getIRuns();
                // The runs are copied into a separate list so the loop keeps to the runs that
                // existed when the paragraph was checked, even after changeValue inserts runs or
                // paragraphs.
                List<XWPFRun> runs = new ArrayList<>();
                for (IRunElement iRunElement : iRunElements) {
                    runs.add((XWPFRun) iRunElement);
                }
                for (XWPFRun run : runs) {
                    // A bold split of an earlier run adds runs, so the position is looked up each time.
                    int runPosition = paragraph.getRuns().indexOf(run);
                    String changeValueStr = changeValue(run.toString(), textMap, run, paragraph, document, runPosition);
                    // NoChangValue is the sentinel from setOtherStyle: the run has already been
                    // replaced by new runs and removed from the paragraph, so its text must not be
                    // set.
                    if (!StringUtils.equals(changeValueStr, "NoChangValue")) {
                        // setText with position 0 replaces the run's first text element with the
                        // whole result, so text around a placeholder survives only because
                        // changeValue returned it as part of runValue.
                        run.setText(changeValueStr, 0);
                    }
                }
            }
        }
    }

    private static void setHeader(XWPFDocument document, Map<String, Object> textMap) {
        try {
            // Each header is filled the same way: its tables through the normal placeholder path,
            // then its paragraphs through the two fixed markers.
            List<XWPFHeader> headerList = document.getHeaderList();
            for (XWPFHeader header : headerList) {
                List<XWPFParagraph> paragraphs = header.getParagraphs();
                // setHeadTable runs before setHeadParagraph and is what puts TName and TTime into
                // textMap for the header tables and, later, the body.
                setHeadTable(document, textMap, header);
                setHeadParagraph(textMap, paragraphs);

            }
        } catch (Exception e) {
            // A failure, such as a missing questionnaireTaker or reportGenerationDate in
            // setHeadParagraph, ends the loop here, so later headers stay unfilled while the body
            // is still processed.
            log.info("正常的异常，没有表头数据{}", e.getMessage(), e);
        }
    }

    private static void setHeadParagraph(Map<String, Object> textMap, List<XWPFParagraph> paragraphs) {
        for (XWPFParagraph xwpfParagraph : paragraphs) {
            // Header paragraphs are not filtered by checkText and only the two markers below are
            // handled; other placeholders in header paragraphs are left as they are.
            List<XWPFRun> runs = xwpfParagraph.getRuns();
            for (XWPFRun run : runs) {
                log.info(run.toString());
                // The marker only has to appear somewhere in the run; the run's first text element
                // is then replaced by the value, so a run holding Name: %TName% becomes just the
                // taker's name.
                if (run.toString().indexOf("%TName%") != -1) {
                    run.setText(textMap.get("questionnaireTaker").toString(), 0);
                }
                if (run.toString().indexOf("%TTime%") != -1) {
                    run.setText(textMap.get("reportGenerationDate").toString(), 0);
                }
            }
        }
    }

    private static void setHeadTable(XWPFDocument document, Map<String, Object> textMap, XWPFHeader header) {
        // The caller's map is changed here: TName and TTime are copied from questionnaireTaker and
        // reportGenerationDate, so %TName% and %TTime% in header tables and in the body resolve
        // through changeValue.
        if (Objects.nonNull(textMap.get("questionnaireTaker"))) {
            textMap.put("TName", textMap.get("questionnaireTaker").toString());
        }
        if (Objects.nonNull(textMap.get("reportGenerationDate"))) {
            textMap.put("TTime", textMap.get("reportGenerationDate").toString());
        }
        List<XWPFTable> tables = header.getTables();
        // A header without tables stops here; its paragraphs are still handled by setHeadParagraph
        // afterwards.
        if (CollUtil.isEmpty(tables)) {
            return;
        }
        setTableValue(document, textMap, tables);
    }

    /**
     * 换页符
     *
     * @param document
     * @throws IOException
     * @throws InvalidFormatException
     */
    public static void changePage(XWPFDocument document)
            throws IOException, InvalidFormatException {

        // 获取段落集合
        List<XWPFParagraph> paragraphs = document.getParagraphs();

        // Only top-level body paragraphs are scanned; paragraphs in tables and headers are not.
        for (XWPFParagraph paragraph : paragraphs) {
            String text = paragraph.getText();
            // The marker is searched in the whole paragraph text, so it is found even when it is
            // split over several runs.
            if (text.indexOf("%page-change%") != -1) {
                List<XWPFRun> runs = paragraph.getRuns();
                for (XWPFRun run : runs) {
                    // A run is cleared only when its text is exactly the marker; a marker split
                    // over runs, or sharing a run with other text, stays in place while the
                    // section break below is still added.
                    if (StringUtils.equals(run.toString(), "%page-change%")) {
                        run.setText("", 0);
                    }
                }
                // A sectPr in the paragraph properties makes this paragraph the end of a section.
                getPPr(paragraph).addNewSectPr();
            }
        }
    }

    /**
     * 换行符
     *
     * @param document
     * @throws IOException
     * @throws InvalidFormatException
     */
    public static void changeLine(XWPFDocument document)
            throws IOException, InvalidFormatException {

        // 获取段落集合
        List<XWPFParagraph> paragraphs = document.getParagraphs();

        for (XWPFParagraph paragraph : paragraphs) {
            String text = paragraph.getText();
            if (text.indexOf("%line-feed%") != -1) {
                List<XWPFRun> runs = paragraph.getRuns();
                for (XWPFRun run : runs) {
                    // As in changePage, only a run whose whole text is the marker is changed.
                    if (StringUtils.equals(run.toString(), "%line-feed%")) {
                        run.setText("", 0);
                        // The emptied run gets a line break, so following text continues on a new
                        // line within the same paragraph rather than in a new one.
                        run.addBreak();
                    }
                }
            }
        }
    }

    /**
     * 添加logo、竖线
     *
     * @param run       文档段落中的小块
     * @param wordParam {@link WordParam}
     * @throws InvalidFormatException
     * @throws IOException
     */
    private static void setPicture(XWPFRun run, WordParam wordParam)
            throws InvalidFormatException, IOException {
        // The BufferedImage is used only for its width and height; the picture bytes are read
        // again from the same path below.
        BufferedImage bufferedImage = ImageUtil.getImage(wordParam.getContent());
        int width = Math.round(bufferedImage.getWidth());
        int height = Math.round(bufferedImage.getHeight());

        // Each pixel becomes 3000 EMU in the inline picture: a 200 by 100 pixel image is added as
        // 600000 by 300000 EMU.
        int emuPerPixel = 3000;
        try (InputStream in = new FileInputStream(wordParam.getContent())) {
            // The picture is always declared as PNG, whatever the file holds, and is added inline
            // to the run.
            run.addPicture(in, Document.PICTURE_TYPE_PNG, "TEST", width * emuPerPixel, height * emuPerPixel);
        }
        // For a moving picture the inline drawing just added becomes a floating anchor that keeps
        // its graphic; size and offsets come from WordParam in points, converted by Units.toEMU at
        // 12700 EMU per point, so picWidth 2.0 gives 25400 EMU.
        if (wordParam.isMove()) {
            // Drawing 0 and inline 0 are taken to be the ones addPicture just created, which holds
            // when the run had no drawing before.
            CTDrawing drawing = run.getCTR().getDrawingArray(0);
            CTGraphicalObject graphicalobject = drawing.getInlineArray(0).getGraphic();
            CTAnchor anchor = getAnchorWithGraphic(graphicalobject, "TEST1",
                    Units.toEMU(wordParam.getPicWidth()),
                    Units.toEMU(wordParam.getPicHeight()),
                    Units.toEMU(wordParam.getX()),
                    Units.toEMU(wordParam.getY()),
                    false, wordParam.getTopPosition());
            // The anchor is set first and the inline removed after, so the drawing ends up with
            // only the floating form of the picture.
            drawing.setAnchorArray(new CTAnchor[]{anchor});
            drawing.removeInline(0);
        }
    }

    /**
     * 生成浮动定位的图片锚点（logo、竖线）
     *
     * @param ctGraphicalObject   ctGraphicalObject
     * @param deskFileName        deskFileName
     * @param width               width
     * @param height              height
     * @param leftOffset          leftOffset
     * @param topOffset           topOffset
     * @param behind              是否置于文字下方
     * @param topPosition         topPosition
     * @return                   CTAnchor
     */
    public static CTAnchor getAnchorWithGraphic(CTGraphicalObject ctGraphicalObject, String deskFileName, int width,
                                        int height, int leftOffset, int topOffset, boolean behind, int topPosition) {
        // topPosition is added to a fixed base; relativeHeight orders overlapping floating
        // objects, so a larger topPosition stacks the picture above pictures with a smaller value.
        long relativeHeight = 251649024L;
        relativeHeight = relativeHeight + topPosition;
        // The anchor is written as XML text: simplePos off, positionH relative to the column and
        // positionV relative to the paragraph with offsets in EMU, no text wrapping, and
        // deskFileName placed as-is in the descr attribute.
        String anchorXML =
                "<wp:anchor xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\" " +
                        "simplePos=\"0\" relativeHeight=\"" + relativeHeight + "\" behindDoc=\"" + (behind ? 1 : 0) + "\" " +
                        "locked=\"0\" layoutInCell=\"1\" allowOverlap=\"1\"><wp:simplePos x=\"0\" y=\"0\"/>" +
                        "<wp:positionH relativeFrom=\"column\"><wp:posOffset>" + leftOffset + "</wp:posOffset></wp:positionH>" +
                        "<wp:positionV relativeFrom=\"paragraph\"><wp:posOffset>" + topOffset + "</wp:posOffset></wp:positionV>" +
                        "<wp:extent cx=\"" + width + "\" cy=\"" + height + "\"/><wp:effectExtent l=\"0\" t=\"0\" r=\"0\" b=\"0\"/>" +
                        "<wp:wrapNone/><wp:docPr id=\"1\" name=\"Drawing 0\" descr=\"" + deskFileName + "\"/>" +
                        "<wp:cNvGraphicFramePr/></wp:anchor>";
        CTDrawing drawing = null;
        try {
            drawing = CTDrawing.Factory.parse(anchorXML);
        } catch (XmlException e) {
            e.printStackTrace();
        }
        CTAnchor anchor = drawing.getAnchorArray(0);
        // The graphic taken from the inline picture is placed in the new anchor, which carries the
        // image reference over to the floating form.
        anchor.setGraphic(ctGraphicalObject);
        return anchor;
    }

    /**
     * 替换表格对象方法
     *
     * @param document docx 解析对象
     * @param textMap  需要替换的信息集合
     */
    public static void changeTable(XWPFDocument document, Map<String, Object> textMap) {

        //获取表格对象集合
        List<XWPFTable> tables = document.getTables();
        // Only top-level tables are listed here; header tables reach the same setTableValue
        // through setHeadTable.
        setTableValue(document, textMap, tables);
    }

    private static void setTableValue(XWPFDocument document, Map<String, Object> textMap, List<XWPFTable> tables) {
        // Tables are handled one by one, each in its own try, so a failure in one table is logged
        // and the next table is still filled.
        for (int i = 0; i < tables.size(); i++) {
            log.info("第" + (i + 1) + "个表：");
            try {
                XWPFTable table = tables.get(i);
                // A table with no rows is skipped, and only a table whose whole text passes
                // checkText is walked cell by cell in eachTable.
                if (table.getRows().size() > 0) {
                    log.info("表格数据：" + table.getText());
                    //获取表格对象中的文本内容，进行判断
                    if (checkText(table.getText())) {
                        List<XWPFTableRow> rows = table.getRows();
                        eachTable(rows, textMap, document);
                    }
                }
            } catch (Exception e) {
                log.info("表格发生了多行！");
            }
        }
    }

    private static void addTableValue(XWPFDocument document, Map<Integer, Map<Integer, List<String[]>>> autoTableMap) {
        // A null map means there are no rows to append.
        if (Objects.isNull(autoTableMap)) {
            return;
        }
        //获取表格对象集合
        List<XWPFTable> tables = document.getTables();
        for (int i = 0; i < tables.size(); i++) {
            log.info("第" + (i + 1) + "个表：");
            try {
                XWPFTable table = tables.get(i);
                if (table.getRows().size() > 0) {
                    log.info("添加行表格数据：" + table.getText());
                    // Rows for table i are looked up as autoTableMap.get(i).get(i): table 2 takes
                    // the list at outer key 2 and inner key 2. A table without such an entry
                    // throws inside the try before any row is added, so it stays unchanged.
                    Map<Integer, List<String[]>> mapRowsMap = autoTableMap.get(i);

                    log.info("插入" + table.getText());
                    // Data rows start at row 1, keeping row 0 as the header row whose paragraph
                    // properties insertTable copies to the new cells.
                    insertTable(table, mapRowsMap.get(i), 1);

                }
            } catch (Exception e) {
                log.info("表格发生了多行！");
            }
        }
    }

    /**
     * Turns the four row-object lists under table1 to table4 into String[] rows with toRow, stored
     * under keys 0 to 3 of mapRowsMap. All four keys must hold lists; a missing one throws when
     * its loop starts.
     */
    private static void setTableMap(Map<String, Object> tableMap, Map<Integer, List<String[]>> mapRowsMap) {
        if (Objects.isNull(tableMap) || tableMap.isEmpty()) {
            return;
        }
        List<Table1> table1 = ((List<Table1>) tableMap.get("table1"));
        List<String[]> table1List = new ArrayList<>();
        for (Table1 t : table1) {
            table1List.add(t.toRow());
        }
        mapRowsMap.put(0, table1List);
        List<Table2> table2 = (List<Table2>) tableMap.get("table2");
        List<String[]> table2List = new ArrayList<>();
        for (Table2 t : table2) {
            table2List.add(t.toRow());
        }
        mapRowsMap.put(1, table2List);
        List<Table3> table3 = (List<Table3>) tableMap.get("table3");
        List<String[]> table3List = new ArrayList<>();
        for (Table3 t : table3) {
            table3List.add(t.toRow());
        }
        mapRowsMap.put(2, table3List);
        List<Table4> table4 = (List<Table4>) tableMap.get("table4");
        List<String[]> table4List = new ArrayList<>();
        for (Table4 t : table4) {
            table4List.add(t.toRow());
        }
        mapRowsMap.put(3, table4List);
    }

    /**
     * eachTable
     *
     * @param rows rows
     * @param textMap textMap
     * @param document document
     * @throws IOException IOException
     * @throws InvalidFormatException InvalidFormatException
     */
    public static void eachTable(List<XWPFTableRow> rows, Map<String, Object> textMap, XWPFDocument document)
            throws IOException, InvalidFormatException {
        for (XWPFTableRow row : rows) {
            List<XWPFTableCell> cells = row.getTableCells();
            for (XWPFTableCell cell : cells) {
                //判断单元格是否需要替换
                if (checkText(cell.getText())) {
                    // A copy, since a %line-feed% value adds paragraphs to the cell.
                    List<XWPFParagraph> paragraphs = new ArrayList<>(cell.getParagraphs());
                    for (XWPFParagraph paragraph : paragraphs) {
                        // Runs are copied into their own list for the same reason as in
                        // changeText: replacing one run can insert new runs into this paragraph.
                        List<IRunElement> iRunElements = paragraph.getIRuns();
                        List<XWPFRun> runs = new ArrayList<>();
                        for (IRunElement iRunElement : iRunElements) {
                            runs.add((XWPFRun) iRunElement);
                        }
                        for (XWPFRun run : runs) {
                            // A bold split of an earlier run adds runs, so the position is looked up each time.
                            int runPosition = paragraph.getRuns().indexOf(run);
                            setTextValue(textMap, document, paragraph, runPosition, run);


                        }
                    }
                }
            }
        }
    }

    private static void setTextValue(Map<String, Object> textMap, XWPFDocument document, XWPFParagraph paragraph,
                                     int runPosition, XWPFRun run) {
        // Each run's text is also printed to standard output before it is replaced.
        System.out.println("表格的：" + run.toString());

        try {
            // The same changeValue as for body paragraphs, so picture values, %line-feed% lists
            // and <BoldText> spans work inside cells as well.
            String changeValueStr = changeValue(run.toString(), textMap, run, paragraph, document, runPosition);
            // "NoChangValue" means the run was replaced by new runs, as in changeText.
            if (!StringUtils.equals(changeValueStr, "NoChangValue")) {
                run.setText(changeValueStr, 0);
            }
        } catch (Exception e) {
            // A failing run is logged with its text and skipped; the other runs of the cell are
            // still processed.
            log.error("表格单元格替换失败：{}", run, e);
        }
    }


    /**
     * 插入行
     *
     * @param table    table
     * @param tableList tableList
     * @param inserRowNum inserRowNum
     */
    public static void insertTable(XWPFTable table, List<String[]> tableList, int inserRowNum) {
        // createRow appends each new row at the end of the table with as many cells as the table
        // has columns at that moment, one row per String[] in tableList.
        for (int i = 0; i < tableList.size(); i++) {
            table.createRow();
        }
        // The first cell's first paragraph of row 0 supplies the paragraph properties for every
        // filled cell, so data cells take the header cell's paragraph formatting.
        XWPFTableRow headXwpfTableRow = table.getRows().get(0);
        // Rows inserRowNum to tableList.size() are filled, row i taking tableList.get(i - 1). With
        // inserRowNum 1 and a table holding only a header row, three arrays give new rows 1 to 3
        // holding arrays 0 to 2; if the table held more rows before, the data starts in those
        // existing rows instead.
        for (int i = inserRowNum; i <= tableList.size(); i++) {
            XWPFTableRow newRow = table.getRow(i);
            List<XWPFTableCell> cells = newRow.getTableCells();
            for (int j = 0; j < cells.size(); j++) {
                try {
                    XWPFTableCell cell = cells.get(j);
                    // setText adds the value to the cell; a row array shorter than the cell count
                    // throws here, and the catch leaves that cell blank while the remaining cells
                    // are still filled.
                    cell.setText(tableList.get(i - 1)[j]);
                    cell.getParagraphs().get(0).getCTP().setPPr(headXwpfTableRow.getCell(0).getParagraphs().get(0).getCTP().getPPr());
                } catch (Exception e) {
                }

            }
        }
    }


    /**
     * True when the text has a percent sign anywhere or is exactly N/A NONE. Score 80 gives false,
     * Score 80% gives true, and x N/A NONE gives false because it is neither.
     */
    public static boolean checkText(String text) {
        if (text.indexOf("%") == -1 && !StringUtils.equals(text, "N/A NONE")) {
            return false;
        }
        return true;
    }

    public static String changeValue(String runValue, Map<String, Object> textMap, XWPFRun run, XWPFParagraph paragraph,
                                     XWPFDocument document, int runPosition) throws IOException, InvalidFormatException {
        //遍历迭代器，查找到需要替换的信息；
        Set<Map.Entry<String, Object>> textSets = textMap.entrySet();
        // Every key found in the run is replaced, in HashMap entry order. The page and line markers
        // are only checked inside this loop, so with an empty textMap they are never acted on and
        // are just stripped by the cleanup.
        for (Map.Entry<String, Object> textSet : textSets) {
            String key = "%" + textSet.getKey() + "%"; //匹配模板中的关键字
            //判断word文档会产生手动分页符号
            if (runValue.indexOf("%page-change%") != -1) {
                runValue = noRunChange;
                getPPr(paragraph).addNewSectPr();
                break;
            }
            //判断word文档会产生手动换行符号
            if (runValue.indexOf("%line-feed%") != -1) {
                runValue = noRunChange;
                run.addBreak();
                break;
            }
            // Each key found in the run is replaced in turn, so one run can hold several
            // placeholders: a run with %A% and %B% is rewritten twice in one pass.
            if (runValue.indexOf(key) != -1) {
                runValue = changeWordAndPicValue(runValue, run, textSet, key, paragraph, document);
            }
        }
        // The cleanup only runs on text that checkText still accepts, that is, text that still
        // holds a percent sign or is exactly N/A NONE.
        if (checkText(runValue)) {
            // Any placeholder that found no value in textMap is cleared: "a %x% b %y% c" becomes
            // "a  b  c". Other percent signs, such as "50%" in a value, stay.
            runValue = runValue.replaceAll("%[A-Za-z][\\w-]*%", "");
            runValue = runValue.replaceAll("N/A NONE", "");
        }
        // A <BoldText> span, from the template or from a substituted value, makes setOtherStyle
        // rebuild the run as several runs; the sentinel it returns tells the caller not to set
        // text on the old run.
        if (runValue.indexOf("<BoldText>") != -1) {
            return setOtherStyle(runValue, paragraph, runPosition, run);
        }
        return runValue;
    }

    /**
     * The paragraph properties, added when the paragraph has none.
     */
    private static CTPPr getPPr(XWPFParagraph paragraph) {
        return paragraph.getCTP().isSetPPr() ? paragraph.getCTP().getPPr() : paragraph.getCTP().addNewPPr();
    }

    private static String setOtherStyle(String runValue, XWPFParagraph paragraph, int runPosition, XWPFRun oldRun) {
        // Walks runValue with pointer, making plain segments with the old run's bold, colour and
        // size and tagged segments in bold. Example: x <BoldText>y</BoldText> z at runPosition 2
        // inserts x at 2, bold y at 3 and z at 4, leaving the old run at 5.
        int position = 0;//起始位置
        int pointer = 0;//指针
        int end = runValue.length();//范围
        List<String> stringList = new ArrayList<>();

        while (pointer < end) {
            position = runValue.indexOf("<BoldText>", pointer);
            if (position != -1) {
                // Plain text before the next tag keeps oldRun's own bold state, so text in a bold
                // run stays bold here.
                String originalRunStr = runValue.substring(pointer, position);

                // An empty segment, as when the value starts with a tag or two spans touch,
                // produces no run.
                if (StringUtils.isNotEmpty(originalRunStr)) {
                    stringList.add(originalRunStr);
                    XWPFRun insertRun = paragraph.insertNewRun(runPosition++);
                    insertRun.setText(originalRunStr);
                    insertRun.setBold(oldRun.isBold());
                    insertRun.setColor(oldRun.getColor());
                    int fontSize = oldRun.getFontSize();
                    fontSize = fontSize == -1 ? DEFAULT_FONT_SIZE : fontSize;
                    insertRun.setFontSize(fontSize);
                }

                pointer = position;
                //查找</BoldText>的结束位置
                position = runValue.indexOf("</BoldText>", pointer);
                // Each <BoldText> needs a matching </BoldText> later in the text; 11 is the length
                // of </BoldText>, so position lands just after the closing tag and the substring
                // holds both tags with the bold text between them.
                position = position + 11;
                String newRunStr = runValue.substring(pointer, position);

                if (StringUtils.isNotEmpty(newRunStr)) {
                    newRunStr = newRunStr.replaceAll("<BoldText>", "");
                    newRunStr = newRunStr.replaceAll("</BoldText>", "");
                    stringList.add(newRunStr);
                    XWPFRun insertRun = paragraph.insertNewRun(runPosition++);
                    insertRun.setText(newRunStr);
                    // Tagged text is always bold, whatever oldRun was.
                    insertRun.setBold(true);
                    insertRun.setColor(oldRun.getColor());
                    int fontSize = oldRun.getFontSize();
                    fontSize = fontSize == -1 ? DEFAULT_FONT_SIZE : fontSize;
                    insertRun.setFontSize(fontSize);
                }
                pointer = position;


            } else {
                // With no further tag, the rest of the text becomes the last run and the loop
                // ends.
                stringList.add(runValue.substring(pointer, end));
                XWPFRun insertRun = paragraph.insertNewRun(runPosition++);
                insertRun.setText(runValue.substring(pointer, end));
                insertRun.setBold(oldRun.isBold());
                insertRun.setColor(oldRun.getColor());
                int fontSize = oldRun.getFontSize();
                fontSize = fontSize == -1 ? DEFAULT_FONT_SIZE : fontSize;
                insertRun.setFontSize(fontSize);
                pointer = end;
            }
        }
        //移除原有的XWPFRun对象
        paragraph.removeRun(runPosition);
        // By the removal above, runPosition had been advanced once per inserted run and so pointed
        // at the old run; the sentinel tells callers that run is gone from the paragraph.
        return "NoChangValue";
    }

    /**
     * Splits the paragraph text at each {start.png} marker into text runs and small picture runs
     * inserted from position 0, ahead of the original runs. Text runs copy the style of the
     * paragraph's first run. Example: x{start.png}y gives a run x at 0, a picture at 1 and a run y
     * at 2, so runPosition ends at 3.
     */
    private static void changOtherPicture(XWPFParagraph paragraph) {
        String paragraphText = paragraph.getText();
        if (paragraphText.indexOf("{start.png}") == -1) {
            return;
        }
        List<IRunElement> iRunElements = paragraph.getIRuns();
        XWPFRun oldRun = (XWPFRun) iRunElements.get(0);
        int position = 0;//起始位置
        int poiter = 0;//指针
        int end = paragraphText.length();//范围
        int starLength = "{start.png}".length();

        int runPosition = 0;

        while (position < end) {

            position = paragraphText.indexOf("{start.png}", position);

            String value = "";
            if (position == -1) {
                // No further marker: the text after the last marker becomes the final text run. A
                // marker at the very end leaves position equal to end, so the loop stops without
                // this tail run.
                runPosition =
                        insertPicRun(paragraph, oldRun, runPosition, paragraphText.substring(poiter, end));
                break;
            }
            // A marker right at the pointer, as at the start of the text or when two markers
            // touch, gets a picture with no text run before it.
            if (poiter == position) {
                position = position + starLength;
                runPosition = insertSmallRunPic(paragraph, runPosition);
                poiter = position;
                continue;
            } else {
                runPosition =
                        insertPicRun(paragraph, oldRun, runPosition, paragraphText.substring(poiter, position));
            }
            poiter = position;
            position = poiter + starLength;
            //插入图片
            runPosition = insertSmallRunPic(paragraph, runPosition);
            poiter = position;

        }
        for (int i = runPosition; i < iRunElements.size(); i++) {
            paragraph.removeRun(i);
        }
    }

    /**
     * Adds an inline picture of start.png from the report templates folder in a new run at
     * runPosition. The 1.0 width and height are used only for moving pictures, so with move false
     * the size is the image's pixels times 3000 EMU. A failure is printed and leaves an empty run,
     * which the returned index still counts.
     */
    private static int insertSmallRunPic(XWPFParagraph paragraph, int runPosition) {
        XWPFRun insertRun = paragraph.insertNewRun(runPosition++);
        WordParam wordParam = new WordParam();
        wordParam.setPicHeight(1.0);
        wordParam.setPicWidth(1.0);
        wordParam.setMove(false);
        wordParam.setContent(EssConfig.getReportTemplates() + "start.png");
        try {
            setPicture(insertRun, wordParam);
        } catch (InvalidFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return runPosition;
    }

    /**
     * Adds a text run at runPosition with the old run's bold, colour and font size, using
     * DEFAULT_FONT_SIZE when the size is unset, and returns the next free index.
     */
    private static int insertPicRun(XWPFParagraph paragraph, XWPFRun oldRun, int runPosition, String value) {
        XWPFRun insertRun = paragraph.insertNewRun(runPosition++);
        insertRun.setText(value);
        insertRun.setBold(oldRun.isBold());
        insertRun.setColor(oldRun.getColor());
        int fontSize = oldRun.getFontSize();
        fontSize = fontSize == -1 ? DEFAULT_FONT_SIZE : fontSize;
        insertRun.setFontSize(fontSize);
        return runPosition;
    }

    private static String changeWordAndPicValue(String runValue, XWPFRun run, Map.Entry<String, Object> textSet,
                                                String key, XWPFParagraph paragraph, XWPFDocument document) throws InvalidFormatException, IOException {
        // A WordParam value adds its picture to the run and leaves runValue as it was; the %key%
        // text still in it is removed by the cleanup in changeValue, so only the picture remains.
        if (textSet.getValue() instanceof WordParam) {
            setPicture(run, (WordParam) textSet.getValue());
        } else {
            //列表值以 %line-feed% 分隔，每项生成一个段落
            String keyTemp = textSet.getKey();

            //数据库字段为空的，没有%字段%；
            String keyValue = Objects.isNull(textSet.getValue()) ? "" : textSet.getValue().toString();
            // A value with %line-feed% is split into items: with A%line-feed%B%line-feed%C,
            // delDynList adds paragraphs A and B above the current one and returns C, which
            // becomes the whole run text, so the items read A, B, C and any other text in the run
            // is dropped. split discards trailing empty items.
            if (StringUtils.contains(keyValue, "%line-feed%")) {
                String[] keyValues = keyValue.split("%line-feed%");
                runValue = delDynList(keyTemp, Arrays.asList(keyValues), paragraph, document);
            }

            log.info("ChangeValue的key值：" + key + "  ChangeValue的value值：" + keyValue);
            // key is used as a regular expression, so key names match literally only while they
            // hold no regex metacharacters; quoteReplacement keeps $ and \ in the value literal,
            // so a value of $5 stays $5. After a %line-feed% split, runValue holds the key only if
            // an item does.
            runValue = runValue.replaceAll(key, Matcher.quoteReplacement(keyValue));
        }
        return runValue;
    }


    /**
     * 压缩文件
     *
     * @param fileName        fileName
     * @param deleteFileStrList deleteFileStrList
     * @param fileNameList      fileNameList
     * @return                AjaxResult
     */
    public AjaxResult exportBaseOrDetailReport(String fileName, List<String> deleteFileStrList, List<String> fileNameList) {
        // zipWord writes fileName.zip in the download folder from files named relative to the
        // profile folder.
        try {
            zipWord(fileName, fileNameList);
            // The listed files are deleted only once the zip is written.
            deleteFileByStr(deleteFileStrList);

            // Only the zip's name is returned, not its full path.
            return AjaxResult.success(fileName + ".zip");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure the listed files are not deleted, and the error result names the zip.
        return AjaxResult.error("压缩文件失败：" + fileName + ".zip");
    }

    /**
     * 打包文件
     *
     * @param fileName fileName
     * @param deleteFileStrList deleteFileStrList
     * @param fileNameList fileNameList
     * @return AjaxResult
     * @throws FileNotFoundException FileNotFoundException
     */
    public AjaxResult exportZipKeepFiles(String fileName, List<String> deleteFileStrList, List<String> fileNameList)
            throws FileNotFoundException {
        // Same zip step as exportBaseOrDetailReport, but a FileNotFoundException from opening the
        // zip file reaches the caller instead of becoming an error result, and the listed files
        // are then not deleted.
        zipKeepWord(fileName, fileNameList);
        deleteFileByStr(deleteFileStrList);
        return AjaxResult.success(fileName + ".zip");
    }

    /**
     * 生成报表文档
     *
     * @param fileName          文件地址
     * @param tReportTemplate   模板
     * @param textMap           报表key值
     * @param autoTableMap      需要添加的表
     * @param deleteFileStrList deleteFileStrList
     * @return zip中保存pdf的位置
     */
    public static String makeReportFile(String fileName, TReportTemplate tReportTemplate,
                                        Map<String, Object> textMap, Map<Integer, Map<Integer, List<String[]>>> autoTableMap, List<String> deleteFileStrList) {

        // Returns the pdf file name, or an empty string when any step fails; failures are logged,
        // not thrown.
        String returnMessage = "导出模板转移错误:";
        InputStream in = null;
        FileOutputStream out = null;
        String zipFilePath = "";
        String reportName = "";
        try {
            // reportType decides the file name: SAQ templates are named SAQ, and a JAQ report is
            // named after textMap's position when present. The chart and JAQ colouring steps below
            // still get the template's own report type.
            String reportType = tReportTemplate.getReportType();
            reportType = getTypeIfIsSAQ(tReportTemplate, reportType);
            reportType = getPositionIfJAQ(textMap, reportType);

            // The name joins sendEmailFileName, the derived report type and the codes of the
            // template and language types, then spaces become underscores: Team A, MAQ and codes X
            // and Y give Team_A_MAQ_X_Y.docx. Enum.valueOf throws IllegalArgumentException when a
            // type matches no constant, which ends in the catch below.
            reportName = textMap.get("sendEmailFileName") + "_"
                    + reportType + "_"
                    + ReportTypeNameEnum.valueOf(tReportTemplate.getTemplateType()).getCode()
                    + "_"
                    + ReportTypeNameEnum.valueOf(tReportTemplate.getLangType()).getCode() + ".docx";

            reportName = reportName.replaceAll(" ", "_");
            //"输出模板流程和文件"
            out = getDownLoadFileOutputStream(reportName);

            // out now writes to reportName in the profile folder, created or truncated.
            log.info("reportTemplate:" + fileName);
            String templateType = tReportTemplate.getTemplateType();
            // setChageWord reads the template from the upload folder and writes the filled docx to
            // out.
            setChageWord(fileName, out, textMap, tReportTemplate.getReportType(), templateType, autoTableMap);
            // Closed before the JAQ colouring reads the document back and replaces it.
            out.close();
            changColorIfJAQ(textMap, reportName, tReportTemplate.getReportType());
            // The pdf shell command gets the filled docx in the profile folder and that folder as
            // its output location.
            ShellTool.execLibreofficeCommand("pdf", EssConfig.getProfile() + "/" + reportName,
                    EssConfig.getProfile() + "/");
            // getPdfPath gives only a file name, with no folder, derived from reportName.
            zipFilePath = getPdfPath(reportName);
            // The docx is queued for deletion by the caller on success as on failure, since only
            // the pdf name is returned.
            deleteFileStrList.add(EssConfig.getProfile() + "/" + reportName);
        } catch (Exception ex) {
            returnMessage = returnMessage + ex.getMessage();
            deleteFileStrList.add(EssConfig.getProfile() + "/" + reportName);
            log.error("导出模板转移错误：{}\n检查文件："+fileName, returnMessage, ex);
        } finally {
            // out may already be closed; closing a closed stream has no effect, so this matters
            // only when an exception came before the explicit close.
            closeChannel(out);
            closeChannel(in);

        }
        return zipFilePath;
    }

    /**
     * getPositionIfJAQ
     *
     * @param textMap textMap
     * @param reportType reportType
     * @return String
     */
    @Nullable
    private static String getPositionIfJAQ(Map<String, Object> textMap, String reportType) {
        // A JAQ report with position Manager is named Manager; with no position it stays JAQ.
        // Other types pass through unchanged, null included, which is why the result is marked
        // Nullable.
        if (Objects.equals(reportType, "JAQ")) {
            reportType = Optional.ofNullable(textMap.get("position")).map(p -> p.toString()).orElse("JAQ");
        }
        return reportType;
    }

    /**
     * changColorIfJAQ
     *
     * @param textMap textMap
     * @param reportName reportName
     * @param reportType reportType
     * @throws IOException IOException
     */
    private static void changColorIfJAQ(Map<String, Object> textMap, String reportName,
                                        String reportType) throws IOException {
        if (Objects.equals(reportType, "JAQ")) {
            // The coloured copy is built in memory; when rows were coloured it replaces the file.
            ByteArrayOutputStream colored = new ByteArrayOutputStream();
            changTableColor(reportName, colored, (List<JAQTableStyle>) textMap.get("JAQTableStyle"));
            // changTableColor writes nothing when reportName is empty or there is no style list,
            // so an empty buffer leaves the file on disk untouched.
            if (colored.size() > 0) {
                try (OutputStream out = getDownLoadFileOutputStream(reportName)) {
                    colored.writeTo(out);
                }
            }
        }
    }

    /**
     * getTypeIfIsSAQ
     *
     * @param tReportTemplate tReportTemplate
     * @param reportType reportType
     * @return String
     */
    private static String getTypeIfIsSAQ(TReportTemplate tReportTemplate, String reportType) {
        // A template whose type equals the SAQ code is named SAQ whatever its report type.
        if (Objects.equals(tReportTemplate.getTemplateType(), TemplateTypeEnum.SAQ.getCode())) {
            reportType = TemplateTypeEnum.SAQ.getCode();
        }
        return reportType;
    }


    /**
     * getPdfPath
     *
     * @param reportName reportName
     * @return String
     */
    private static String getPdfPath(String reportName) {
        // Team_A_MAQ_X_Y.docx gives Team_A_MAQ_X_Y.pdf; the last dot is used, so dots earlier in
        // the name are kept.
        return reportName.substring(0, reportName.lastIndexOf(".")) + ".pdf";
    }

    /**
     * 删除文件
     *
     * @param deleteFileStrList deleteFileStrList
     */
    public static void deleteFileByStr(List<String> deleteFileStrList) {
        // Paths are deleted in list order; File.delete returns false instead of throwing, so
        // missing files and failed deletes are passed over silently.
        for (String deleteStr : deleteFileStrList) {
            File file = new File(deleteStr);
            file.delete();
        }
    }

    private void zipWord(String fileName, List<String> zipFileNameList) throws FileNotFoundException {
        List<File> fileList = new ArrayList<>();
        // The zip goes to the download folder, while each listed entry is a file name under the
        // profile folder; ZipUtil.toZip writes the entries to zipOut.
        File fileZip = getAbsoluteFileZipByName(fileName + ".zip");

        try {
            FileOutputStream zipOut = new FileOutputStream(fileZip);
            for (String zipFileName : zipFileNameList) {
                File file = new File(EssConfig.getProfile() + "/" + zipFileName);
                fileList.add(file);
            }
            ZipUtil.toZip(fileList, zipOut);

        } catch (Exception e) {
            throw e;
        }
    }

    private void zipKeepWord(String fileName, List<String> zipFileNameList) throws FileNotFoundException {
        List<File> fileList = new ArrayList<>();
        File fileZip = getAbsoluteFileZipByName(fileName + ".zip");
        // As in zipWord, the zip file is created or truncated before any entry is read.
        FileOutputStream zipOut = new FileOutputStream(fileZip);
        for (String zipFileName : zipFileNameList) {
            File file = new File(EssConfig.getProfile() + "/" + zipFileName);
            fileList.add(file);
        }
        ZipUtil.toZip(fileList, zipOut);
    }
    /**
     * getDownLoadFileOutputStream
     *
     * @param fileName fileName
     *
     * @return FileOutputStream
     * @throws FileNotFoundException FileNotFoundException
     */
    private static FileOutputStream getDownLoadFileOutputStream(String fileName) throws FileNotFoundException {
        File outFile = new File(EssConfig.getProfile() + "/" + fileName);
        // Missing folders under the profile path are created before the file is opened; an
        // existing file is truncated.
        if (!outFile.getParentFile().exists()) {
            outFile.getParentFile().mkdirs();
        }
        return new FileOutputStream(outFile);
    }

    /**
     * setChageWord
     *
     * @param fileName fileName
     * @param out out
     * @param textMap textMap
     * @param reportType reportType
     * @param templateType templateType
     * @param autoTableMap autoTableMap
     * @throws IOException IOException
     * @throws InvalidFormatException InvalidFormatException
     */
    private static void setChageWord(String fileName, OutputStream out, Map<String, Object> textMap,
                                     String reportType, String templateType,
                                     Map<Integer, Map<Integer, List<String[]>>> autoTableMap)
            throws IOException, InvalidFormatException {
        //"生成模板的文档"
        getTemplateDownLoadPathByUpLoad(fileName);
        // The template path is the upload path and fileName joined with no separator, so one of
        // them must supply it.
        XWPFDocument document = openDocument(getTemplateDownLoadPathByUpLoad(fileName));
        // Order matters: text first, then appended rows, then table placeholders, so placeholders
        // inside appended rows are filled by changeTable too.
        changeText(document, textMap);
        addTableValue(document, autoTableMap);
        changeTable(document, textMap);
        // Charts are updated last, from the same textMap, and only for the MAQ and RuiLin report
        // types.
        changChar(textMap, document, reportType, templateType);
        document.write(out);
    }

    /**
     * JAQ更改表格颜色
     *
     * @param fileName fileName
     * @param out out
     * @param jaqTableStyleList jaqTableStyleList
     * @throws IOException IOException
     */
    public static void changTableColor(String fileName, OutputStream out, List<JAQTableStyle> jaqTableStyleList)
            throws IOException {
        // Nothing is written when either input is empty, which changColorIfJAQ detects by its
        // buffer staying empty.
        if (StringUtils.isEmpty(fileName)) {
            return;
        }
        if (CollUtil.isEmpty(jaqTableStyleList)) {
            return;
        }
        // The document is read from the profile folder, where makeReportFile wrote it.
        XWPFDocument document = openDocument(EssConfig.getProfile() + "/" + fileName);
        if (Objects.isNull(document)) {
            return;
        }
        for (JAQTableStyle jaqTableStyle : jaqTableStyleList) {
            // tableNum indexes the document's top-level tables and each row key indexes rows of
            // that table, both 0-based; a number out of range throws out of this method.
            XWPFTable xwpfTable = document.getTables().get(jaqTableStyle.getTableNum());
            for (Map.Entry<Integer, String> jaqTableSet : jaqTableStyle.getRowColorMap().entrySet()) {
                XWPFTableRow row = xwpfTable.getRow(jaqTableSet.getKey());
                List<XWPFTableCell> cells = row.getTableCells();
                for (XWPFTableCell cell : cells) {
                    List<XWPFParagraph> paragraphs = cell.getParagraphs();
                    for (XWPFParagraph paragraph : paragraphs) {
                        List<XWPFRun> runs = paragraph.getRuns();
                        for (XWPFRun run : runs) {
                            // Every run in each paragraph of each cell of the row takes the colour
                            // string.
                            run.setColor(jaqTableSet.getValue());
                        }
                    }
                }
            }
        }
        // out is flushed but not closed; the caller owns it.
        document.write(out);
        out.flush();

    }

    private static void changChar(Map<String, Object> textMap, XWPFDocument document,
                                  String reportType, String templateType) {
        // Chart data changes only when both types are set and the document has charts; report
        // types other than MAQ and RuiLin leave charts as they are.
        if (StringUtils.isEmpty(reportType) || StringUtils.isEmpty(templateType)) {
            return;
        }
        List<XWPFChart> charts = document.getCharts();
        if (ExamUtil.isListEmpty(charts)) {
            return;
        }
        if (StringUtils.equals(reportType, "MAQ")) {
            setMAQCompleteChars(textMap, charts);
        } else if (StringUtils.equals(reportType, "RuiLin")) {
            setRuiLinChar(textMap, charts);
        }
    }

    /**
     * setRuiLinChar  一维柱形图
     *
     * @param textMap textMap
     * @param charts charts
     */
    private static void setRuiLinChar(Map<String, Object> textMap, List<XWPFChart> charts) {
        try {

            // The point counts of the first series of the first bar chart in charts 0 and 1 select
            // a filler; 38 points in chart 0 and 12 in chart 1 call set38RuilinChartList, then
            // set12RuilinChartList.
            int char0Size = charts.get(0).getCTChart()
                    .getPlotArea().getBarChartList().get(0)
                    .getSerList()
                    .get(0).getVal()
                    .getNumRef().getNumCache().getPtList().size();
            System.out.println("睿邻第0个chart表个数：" + char0Size);

            int char1Size = charts.get(1).getCTChart()
                    .getPlotArea().getBarChartList().get(0)
                    .getSerList()
                    .get(0).getVal()
                    .getNumRef().getNumCache().getPtList().size();
            System.out.println("睿邻第1个chart表个数：" + char1Size);
            // Fillers exist for 12, 38 and 4 points. Any other count gets null from the map, so
            // the call throws; the catch prints it, and chart 0 may already be filled when chart 1
            // fails.
            Map<Integer, RuiLinChar> setCharMap = new HashedMap();
            setCharMap.put(12, WordUtil::set12RuilinChartList);
            setCharMap.put(38, WordUtil::set38RuilinChartList);
            setCharMap.put(4, WordUtil::set4RuilinChartList);
            XWPFChart xwpfChart0 = charts.get(0);
            List<CTNumVal> ptList = xwpfChart0
                    .getCTChart()
                    .getPlotArea()
                    .getBarChartList().get(0).getSerList().get(0)
                    .getVal()
                    .getNumRef()
                    .getNumCache()
                    .getPtList();
            setCharMap.get(char0Size).setRuilinChartList(textMap, ptList);

            XWPFChart xwpfChart1 = charts.get(1);
            ptList = xwpfChart1
                    .getCTChart()
                    .getPlotArea()
                    .getBarChartList().get(0).getSerList().get(0)
                    .getVal()
                    .getNumRef()
                    .getNumCache()
                    .getPtList();
            setCharMap.get(char1Size).setRuilinChartList(textMap, ptList);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }

    /**
     * 设置个人
     * @param textMap textMap
     * @param ptList ptList
     */
    private static void set38RuilinChartList(Map<String, Object> textMap, List<CTNumVal> ptList) {
        // The last point, 37, takes P_Com1 and point 0 takes P_Com40, each index listed
        // explicitly; only cached point values in the chart XML change, and a missing key throws
        // into setRuiLinChar's catch.
        ptList.get(37).setV(textMap.get("P_Com1").toString());
        ptList.get(36).setV(textMap.get("P_Com3").toString());
        ptList.get(35).setV(textMap.get("P_Com4").toString());
        ptList.get(34).setV(textMap.get("P_Com5").toString());
        ptList.get(33).setV(textMap.get("P_Com7").toString());
        ptList.get(32).setV(textMap.get("P_Com8").toString());
        ptList.get(31).setV(textMap.get("P_Com9").toString());
        ptList.get(30).setV(textMap.get("P_Com10").toString());
        ptList.get(29).setV(textMap.get("P_Com11").toString());
        ptList.get(28).setV(textMap.get("P_Com12").toString());
        ptList.get(27).setV(textMap.get("P_Com13").toString());
        ptList.get(26).setV(textMap.get("P_Com14").toString());
        ptList.get(25).setV(textMap.get("P_Com15").toString());
        ptList.get(24).setV(textMap.get("P_Com16").toString());
        ptList.get(23).setV(textMap.get("P_Com17").toString());
        ptList.get(22).setV(textMap.get("P_Com6").toString());
        ptList.get(21).setV(textMap.get("P_Com19").toString());
        ptList.get(20).setV(textMap.get("P_Com20").toString());
        ptList.get(19).setV(textMap.get("P_Com21").toString());
        ptList.get(18).setV(textMap.get("P_Com22").toString());
        ptList.get(17).setV(textMap.get("P_Com23").toString());
        ptList.get(16).setV(textMap.get("P_Com24").toString());
        ptList.get(15).setV(textMap.get("P_Com25").toString());
        ptList.get(14).setV(textMap.get("P_Com26").toString());
        ptList.get(13).setV(textMap.get("P_Com27").toString());
        ptList.get(12).setV(textMap.get("P_Com28").toString());
        ptList.get(11).setV(textMap.get("P_Com29").toString());
        ptList.get(10).setV(textMap.get("P_Com30").toString());
        ptList.get(9).setV(textMap.get("P_Com31").toString());
        ptList.get(8).setV(textMap.get("P_Com32").toString());
        ptList.get(7).setV(textMap.get("P_Com33").toString());
        ptList.get(6).setV(textMap.get("P_Com34").toString());
        ptList.get(5).setV(textMap.get("P_Com35").toString());
        ptList.get(4).setV(textMap.get("P_Com36").toString());
        ptList.get(3).setV(textMap.get("P_Com37").toString());
        ptList.get(2).setV(textMap.get("P_Com38").toString());
        ptList.get(1).setV(textMap.get("P_Com39").toString());
        ptList.get(0).setV(textMap.get("P_Com40").toString());
    }

    /**
     * 团队注释
     *
     * @param textMap textMap
     * @param ptList ptList
     */
    private static void set4RuilinChartList(Map<String, Object> textMap, List<CTNumVal> ptList) {
        // Points 0 to 3 take P_Com301 to P_Com304 in order.
        ptList.get(0).setV(textMap.get("P_Com301").toString());
        ptList.get(1).setV(textMap.get("P_Com302").toString());
        ptList.get(2).setV(textMap.get("P_Com303").toString());
        ptList.get(3).setV(textMap.get("P_Com304").toString());
    }

    /**
     * 团队
     *
     * @param textMap textMap
     * @param ptList ptList
     */
    private static void set12RuilinChartList(Map<String, Object> textMap, List<CTNumVal> ptList) {
        // Points 0 to 11 take P_Com201 to P_Com212 in order.
        ptList.get(0).setV(textMap.get("P_Com201").toString());
        ptList.get(1).setV(textMap.get("P_Com202").toString());
        ptList.get(2).setV(textMap.get("P_Com203").toString());
        ptList.get(3).setV(textMap.get("P_Com204").toString());
        ptList.get(4).setV(textMap.get("P_Com205").toString());
        ptList.get(5).setV(textMap.get("P_Com206").toString());
        ptList.get(6).setV(textMap.get("P_Com207").toString());
        ptList.get(7).setV(textMap.get("P_Com208").toString());
        ptList.get(8).setV(textMap.get("P_Com209").toString());
        ptList.get(9).setV(textMap.get("P_Com210").toString());
        ptList.get(10).setV(textMap.get("P_Com211").toString());
        ptList.get(11).setV(textMap.get("P_Com212").toString());
    }

    /**
     * 设置MAQ的 柱状图  点状图
     *
     * @param textMap textMap
     * @param charts charts
     */
    private static void setMAQCompleteChars(Map<String, Object> textMap, List<XWPFChart> charts) {
        // Both keys must be present; a missing one throws out through changChar and setChageWord,
        // so makeReportFile logs it and returns no pdf name.
        String p_Task31 = textMap.get("P_Task31").toString();
        String p_People32 = textMap.get("P_People32").toString();
        XWPFChart xwpfChart = charts.get(0);
        // Each chart is tried as one kind and then the other, so the bar and scatter charts may
        // come in either order: chart 0 tries bar first, chart 1 tries scatter first.
        if (!setMAQbarGraph(p_Task31, p_People32, xwpfChart)) {
            log.info("第二个是条形");
            setMAQcanvasChart(p_Task31, p_People32, xwpfChart);
        }
        XWPFChart xwpfChartLeadershipFourSided = charts.get(1);
        if (!setMAQcanvasChart(p_Task31, p_People32, xwpfChartLeadershipFourSided)) {
            log.info("第一个是画布");
            setMAQbarGraph(p_Task31, p_People32, xwpfChartLeadershipFourSided);
        }


    }

    private static boolean setMAQcanvasChart(String p_Task31, String p_People32,
                                             XWPFChart xwpfChartLeadershipFourSided) {
        try {
            // The single scatter point gets P_Task31 as x and P_People32 as y; any missing part,
            // such as no scatter chart in this chart, throws and yields false.
            CTChart ctChartFourSided = xwpfChartLeadershipFourSided.getCTChart();
            CTPlotArea ctPlotAreaFourSided = ctChartFourSided.getPlotArea();
            List<CTScatterChart> scatterChartList = ctPlotAreaFourSided.getScatterChartList();
            CTScatterChart ctScatterChart = scatterChartList.get(0);
            CTScatterSer ctScatterSer = ctScatterChart.getSerList().get(0);
// Get Ser children's objects
            CTAxDataSource xVal = ctScatterSer.getXVal();
            CTNumDataSource yVal = ctScatterSer.getYVal();
// 更新散点的x、y值
            xVal.getNumRef().getNumCache().getPtList().get(0).setV(p_Task31);
            yVal.getNumRef().getNumCache().getPtList().get(0).setV(p_People32);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private static boolean setMAQbarGraph(String p_Task31, String p_People32,
                                             XWPFChart xwpfChart) {
        try {
            // Bar points 0 and 1 of the first series take P_Task31 and P_People32; a chart without
            // a bar chart, or with fewer points, throws and yields false.
            CTChart ctChart = xwpfChart.getCTChart();
            CTPlotArea ctPlotArea = ctChart.getPlotArea();
            List<CTBarChart> barChartList = ctPlotArea.getBarChartList();
            CTBarChart ctBarChart = barChartList.get(0);
            List<CTBarSer> serList = ctBarChart.getSerList();
            CTBarSer ctBarSer = serList.get(0);
            CTNumDataSource val = ctBarSer.getVal();
//更新柱状图的数据
            val.getNumRef().getNumCache().getPtList().get(0).setV(p_Task31);
            val.getNumRef().getNumCache().getPtList().get(1).setV(p_People32);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 读入 docx：the file is read into memory and closed at once, so the template stays as it is.
     *
     * @param path path
     * @return XWPFDocument
     * @throws IOException IOException
     */
    private static XWPFDocument openDocument(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return new XWPFDocument(in);
        }
    }

    /**
     * getTemplateDownLoadPath
     *
     * @param fileName fileName
     * @return String
     */
    private String getTemplateDownLoadPath(String fileName) {
        // Plain concatenation of the report templates path and the file name, with no separator
        // added.
        return EssConfig.getReportTemplates() + fileName;
    }

    /**
     * getTemplateDownLoadPathByUpLoad
     *
     * @param fileName fileName
     * @return String
     */
    private static String getTemplateDownLoadPathByUpLoad(String fileName) {
        // Plain concatenation of the upload path and the file name, with no separator added.
        return EssConfig.getUploadPath() + fileName;
    }

    /**
     * getTemplatePicture
     *
     * @param pictureName pictureName
     * @return String
     */
    public static String getTemplatePicture(String pictureName) {
        // Same path as getTemplateDownLoadPath, but reachable without an instance.
        return EssConfig.getReportTemplates() + pictureName;
    }

    /**
     * closeChannel
     *
     * @param inputStream inputStream
     */
    private static void closeChannel(InputStream inputStream) {
        // A null stream is skipped and a close failure is logged, so cleanup in finally blocks
        // does not throw.
        try {
            if (Objects.nonNull(inputStream)) {
                inputStream.close();
            }
        } catch (IOException ioe) {
            log.error("关闭通道失败：{}", ioe.getMessage(), ioe);
        }
    }

    /**
     * closeChannel
     *
     * @param outputStream outputStream
     */
    private static void closeChannel(OutputStream outputStream) {
        // Same as the input-stream version, for output streams.
        try {
            if (Objects.nonNull(outputStream)) {
                outputStream.close();
            }
        } catch (IOException ioe) {
            log.error("关闭通道失败：{}", ioe.getMessage(), ioe);
        }
    }

    /**
     * getAbsoluteFileZipByName
     *
     * @param filename filename
     * @return File
     */
    public File getAbsoluteFileZipByName(String filename) {
        // Missing parent folders are created so the zip can be opened for writing; the file itself
        // is not created here.
        String downloadPath = EssConfig.getDownloadPath() + filename;
        File desc = new File(downloadPath);
        if (!desc.getParentFile().exists()) {
            desc.getParentFile().mkdirs();
        }
        return desc;
    }

    /**
     * 在文档末尾插入分节符
     * @param document document
     */
    public static void insertNextPageChar(XWPFDocument document) {
        // A new empty paragraph is appended at the end of the body and given a sectPr, which
        // closes the current section there.
        XWPFParagraph paragraph = document.createParagraph();
        CTPPr ctpPr = paragraph.getCTP().addNewPPr();
        ctpPr.addNewSectPr();
    }

    /**
     *  更改动态字符
     *
     * @param placeholder placeholder
     * @param dataList dataList
     * @param oldParagraph oldParagraph
     * @param templateDoc templateDoc
     * @return String
     */
    private static String delDynList(String placeholder, List dataList, XWPFParagraph oldParagraph, XWPFDocument templateDoc) {
        // Returns the text for the current run and inserts the other items as paragraphs above
        // oldParagraph. The list is reversed in place; the last original item stays in the run,
        // and each later item goes above the previously inserted paragraph, which restores the
        // original order. An empty list, as from a value that is only %line-feed%, returns
        // placeholder, the bare key name.
        String placeholderValue = placeholder;
        Collections.reverse(dataList);
        // Formatting for the new paragraphs comes from the paragraph's first run, not from the run
        // holding the placeholder.
        XWPFRun oldRun = oldParagraph.getRuns().size() > 0 ? oldParagraph.getRuns().get(0) : null;
        Boolean isBold = Objects.nonNull(oldRun) ? oldRun.isBold() : false;
        int size = dataList.size();

        for (int i = 0; i < size; i++) {
            Object text = dataList.get(i);
            if (i == 0) {
                placeholderValue = String.valueOf(text);
            } else {
                //添加一个新的段落
                XWPFParagraph paragraph = createParagraph(oldParagraph, templateDoc, oldRun, isBold, String.valueOf(text));
                if (paragraph != null) {
                    // Moving oldParagraph to the new paragraph makes the next item go above it.
                    oldParagraph = paragraph;
                }
            }
        }
        return placeholderValue;
    }

    /**
     * @param oldParagraph oldParagraph
     * @param templateDoc  模板的Doc
     * @param oldRun oldRun
     * @param isBold isBold
     * @param texts   建立的文本值
     * @return 这是一个新的段落
     */
    public static XWPFParagraph createParagraph(XWPFParagraph oldParagraph, XWPFDocument templateDoc, XWPFRun oldRun, boolean isBold, String... texts) {
        // The new paragraph is inserted directly before oldParagraph, in the same body (document
        // or table cell), and takes its paragraph properties.
        XmlCursor cursor = oldParagraph.getCTP().newCursor();
        XWPFParagraph newPar = oldParagraph.getBody().insertNewParagraph(cursor);
        newPar.getCTP().setPPr(oldParagraph.getCTP().getPPr());
        copyParagraph(oldParagraph, newPar, oldRun, isBold, texts);
        return newPar;
    }

    /**
     * @param sourcePar 源数据
     * @param targetPar 目标值
     * @param oldRun oldRun
     * @param isBold isBold
     * @param texts 复制的文本
     */
    private static void copyParagraph(XWPFParagraph sourcePar, XWPFParagraph targetPar, XWPFRun oldRun, boolean isBold,
                                      String... texts) {

        // Alignment and vertical alignment come from the source paragraph.
        targetPar.setAlignment(sourcePar.getAlignment());
        targetPar.setVerticalAlignment(sourcePar.getVerticalAlignment());

        //设置段落格式
        targetPar.setAlignment(sourcePar.getAlignment());
        targetPar.setVerticalAlignment(sourcePar.getVerticalAlignment());
        // One run per text, styled from oldRun: font family, size (DEFAULT_FONT_SIZE when unset),
        // italic and colour, with bold given by isBold.
        if (texts != null && texts.length > 0) {
            for (String text : texts) {
                XWPFRun run = targetPar.createRun();
                run.setText(text);
                run.setFontFamily(oldRun.getFontFamily());
                int fontSize = oldRun.getFontSize();
                fontSize = fontSize == -1 ? DEFAULT_FONT_SIZE : fontSize;
                run.setFontSize(fontSize);
                run.setBold(isBold);
                run.setItalic(oldRun.isItalic());
                run.setColor(oldRun.getColor());
            }
        }
        String parText = targetPar.getText();
        if (parText.indexOf("<BoldText>") != -1) {
            // oldRun's bold is set to isBold because setOtherStyle takes the plain segments' bold
            // from it; with a single text, the split starts at run 0 of the new paragraph and
            // removes the run created above.
            oldRun.setBold(isBold);
            setOtherStyle(parText, targetPar, 0, oldRun);
        }
    }

    /**
     * 设置JAQ更改颜色
     *
     * @param textMap  textMap
     * @param tableNum 表格序号
     * @param inum     行数
     * @param line     key前缀
     */
    public static void changeJAQStyle(Map<String, Object> textMap, int tableNum, int inum, String line) {
        // Collects rows 1 to inum whose flag key line + i + C holds the String 1 and gives them
        // the colour string C00000. With line L and inum 3, only L2C set to 1 gives the row map
        // {2: C00000}; an Integer 1 would not match.
        JAQTableStyle jaqTableStyle = new JAQTableStyle();
        jaqTableStyle.setTableNum(tableNum);
        Map<Integer, String> rowColorMap = new HashMap<>();
        jaqTableStyle.setRowColorMap(rowColorMap);

        // Rows start at 1, so row 0 of the table is never coloured by this method.
        for (Integer i = 1; i <= inum; i++) {
            if (Objects.equals(textMap.get(line + i.toString() + "C"), "1")) {
                rowColorMap.put(i, "C00000");
            }
        }

        // A style is recorded only when at least one row matched; it is appended to textMap's
        // JAQTableStyle list, created when absent or empty, for changColorIfJAQ to apply after the
        // report is written.
        if (CollUtil.isNotEmpty(rowColorMap)) {
            List<JAQTableStyle> jaqTableStyleList = null;
            if (CollUtil.isNotEmpty((List<JAQTableStyle>) textMap.get("JAQTableStyle"))) {
                jaqTableStyleList = (List<JAQTableStyle>) textMap.get("JAQTableStyle");
            } else {
                jaqTableStyleList = new ArrayList<>();
            }
            jaqTableStyleList.add(jaqTableStyle);
            textMap.put("JAQTableStyle", jaqTableStyleList);
        }
    }
}
