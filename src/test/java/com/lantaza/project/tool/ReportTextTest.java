/*
 * Stores library codes through the service, reloads CacheServiceFactory, and feeds score maps to
 * MAQReport, SAQReport, CAQReport and RuilinMAQReport, checking the text, image and icon maps they
 * return. Further tests check BarChart's image and dataset, the score bands of MAQCondition,
 * ScoreCharacteristics and the key-point conditions, and how SimpleMessage and SimpleMessageDefine
 * join codes. Each stored row's id is kept in ids and deleted after the test, followed by another
 * reload, so codes do not leak between tests.
 */
package com.lantaza.project.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.common.enums.ReportTypeEnum;
import com.lantaza.framework.config.EssConfig;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.exam.service.ITLibraryCodeService;
import com.lantaza.project.tool.report.CAQ.CAQReport;
import com.lantaza.project.tool.report.MAQ.MAQReport;
import com.lantaza.project.tool.report.MAQ.base.MAQConditionVO;
import com.lantaza.project.tool.report.MAQ.condition.KeyPointsCautions;
import com.lantaza.project.tool.report.MAQ.condition.KeyPointsStrengths;
import com.lantaza.project.tool.report.MAQ.condition.MAQCondition;
import com.lantaza.project.tool.report.MAQ.condition.ScoreCharacteristics;
import com.lantaza.project.tool.report.MAQ.condition.SimpleMessage;
import com.lantaza.project.tool.report.ReportResultData;
import com.lantaza.project.tool.report.RuilinMAQ.RuilinMAQReport;
import com.lantaza.project.tool.report.RuilinMAQ.condition.SimpleMessageDefine;
import com.lantaza.project.tool.report.SAQ.SAQReport;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Report text from scores with library codes stored through the service.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE)
class ReportTextTest {

    /**
     * Every score key that scores() sets to the base value, separated by single spaces.
     */
    private static final String KEYS = "P_Flex01 P_Creat02 P_Analyt03 P_Indep04 P_Achiev05 P_Initi06 P_Persis07 P_Thorou08"
            + " P_Depend09 P_Plan10 P_Integr11 P_Energy12 P_Social13 P_Lead14 P_Influ15 P_Team16 P_Empath17 P_Polite18"
            + " P_Regula19 P_ManStr20 P_Confid21 P_Mind22 P_SDE23 P_IM24 P_INCON25 P_Open26 P_Consci27 P_Extrov28"
            + " P_Agree29 P_EmSt30 P_Task31 P_People32 P_Judge33 P_SDE_T1 P_IM_T1 P_INCON_T1";

    @Autowired
    private ITLibraryCodeService service;

    @Autowired
    private BarChart barChart;

    /**
     * JUnit creates a new instance for each test method by default, so this list only holds the
     * ids stored by the current test.
     */
    private final List<Long> ids = new ArrayList<>();

    /** Stores codes given as code, English, Chinese triples, then reloads the cache. */
    private void store(String... rows) {
        // Rows are read three at a time, so the arguments must come in complete code, English,
        // Chinese triples.
        for (int i = 0; i < rows.length; i += 3) {
            TLibraryCode code = new TLibraryCode();
            code.setReportType("test");
            code.setLibraryCode(rows[i]);
            code.setEnglistContent(rows[i + 1]);
            code.setChineseContent(rows[i + 2]);
            service.insertTLibraryCode(code);
            ids.add(code.getId());
        }
        // Report classes read codes from the cache, so it is reloaded after inserting or they
        // would not see the new rows.
        CacheServiceFactory.getInstance().reLoad();
    }

    @AfterEach
    void removeCodes() {
        ids.forEach(service::deleteTLibraryCodeById);
        CacheServiceFactory.getInstance().reLoad();
    }

    /** Every MAQ/SAQ score at base, P_Com1..40 too, then the given key/value pairs. */
    private static Map<String, String> scores(String base, String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (String key : KEYS.split(" ")) {
            map.put(key, base);
        }
        for (int i = 1; i <= 40; i++) {
            map.put("P_Com" + i, base);
        }
        // The pairs are applied last, so they override the base value of any key.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    void maqCompleteAndBrief() {
        store("LIBMAQ0220", "Intro", "简介", "LIBMAQ1061", "Flex high. ", "灵活高。", "LIBMAQ1062", "Keep it.", "保持。",
                "LIBMAQ15021", "Influence low. ", "影响低。", "LIBMAQ15022", "Watch it.", "注意。",
                "LIBMAQ8805", "Valid", "有效", "LIBMAQ25010", "Task first", "任务优先", "LIBMAQ1007", "Flex note", "灵活说明");
        // Flex at 96 falls in band 6 and Influence at 20 in band 2; every other MAQ score sits at
        // 60.
        Map<String, String> scores = scores("60", "P_Flex01", "96", "P_Influ15", "20", "P_People32", "40");

        ReportResultData data = new MAQReport().getTemplateParameters(scores, ReportTypeEnum.Complete, LangTypeEnum.English);
        Map text = data.getTextMap();
        assertEquals("Intro", text.get("LIBMAQ0220"));
        assertEquals("Flex note", text.get("LIBMAQ1007"));
        // A code with no stored row yields "N/A NONE", the text that WordUtil.changeValue later
        // turns into an empty string.
        assertEquals("N/A NONE", text.get("LIBMAQ0001"));
        // Band 6 of Flex joins the codes LIBMAQ10 + 6 + 1 and LIBMAQ10 + 6 + 2, which are
        // LIBMAQ1061 and LIBMAQ1062, in that order.
        assertEquals("Flex high. Keep it.", text.get("Flexibility_1"));
        assertEquals("Valid", text.get("ResponseFidelityDiagnosisTitle"));
        assertEquals("Task first", text.get("PrimaryLeadershipStyle"));
        // The XX6 key follows the ScoreCharacteristics band of 96 and holds the raw score text.
        assertEquals("96", text.get("P_Flex01_XX6"));
        assertEquals("Flexibility", text.get("KeyPointsStrengths"));
        // Influence at 20 is at or below the caution limit of 30; its label ends with a space,
        // which is kept.
        assertEquals("Influence ", text.get("KeyPointsCautions"));
        // Group lines mark the strong scale with ++ and the weak one with -, in bold, then the
        // band text and a %line-feed%.
        assertEquals("<BoldText>++Flexibility</BoldText> Flex high. Keep it.%line-feed%", text.get("OpennessToExperience_1"));
        assertEquals("<BoldText>-Influence </BoldText> Influence low. Watch it.%line-feed%", text.get("SociallyOpen_3"));
        // A group whose scales are all at 60 gets a fixed mid-range text instead of scale lines.
        assertEquals("Mid-range on all these scales.Implications Notes: No strength and weakness was found.", text.get("Conscientious_2"));
        // Water-drop values are the scores turned into doubles, so "96" becomes "96.0".
        assertEquals("96.0", data.getImageMap().get("Flexibility_1_waterDrops"));
        assertEquals("60.0", data.getImageMap().get("ResponseFidelityDiagnosis_waterDrops1"));

        // The Brief variant reads the Chinese content and omits the KeyPointsStrengths key
        // entirely.
        data = new MAQReport().getTemplateParameters(scores, ReportTypeEnum.Brief, LangTypeEnum.Chinese);
        assertEquals("灵活高。保持。", data.getTextMap().get("Flexibility_1"));
        assertEquals("20.0", data.getImageMap().get("Influencing_15_waterDrops"));
        assertFalse(data.getTextMap().containsKey("KeyPointsStrengths"));
    }

    @Test
    void saqReport() {
        // SAQ uses the LIBSAQ prefix with the same band scheme, so Influence at 20 maps to
        // LIBSAQ15021 and LIBSAQ15022.
        store("LIBSAQ0001", "SAQ intro", "SAQ简介", "LIBSAQ15021", "Low. ", "低。", "LIBSAQ15022", "Mind it.", "留意。",
                "LIBSAQ1001", "Flex note", "灵活说明");
        ReportResultData data = new SAQReport().getTemplateParameters(scores("60", "P_Influ15", "20"), ReportTypeEnum.SAQ, LangTypeEnum.Chinese);
        Map text = data.getTextMap();
        assertEquals("SAQ简介", text.get("LIBSAQ0001"));
        assertEquals("灵活说明", text.get("LIBSAQ1001"));
        assertEquals("低。留意。", text.get("Influencing_15"));
        assertEquals("<BoldText>-影响力</BoldText> 低。留意。%line-feed%", text.get("SociallyOpen_3"));
        assertEquals("影响力", text.get("KeyPointsCautions"));
        // No score reaches 70, so the strengths text falls back to "N/A NONE".
        assertEquals("N/A NONE", text.get("KeyPointsStrengths"));
        assertEquals("20.0", data.getImageMap().get("Influencing_15_waterDrops"));
        assertEquals("60.0", data.getImageMap().get("ResponseFidelityDiagnosisSAQ_waterDrops3"));
    }

    @Test
    void caqReport() {
        store("LIBCAQ0005", "CAQ intro", "CAQ简介", "LIBCAQ0165", "Abstract mid", "抽象中", "LIBCAQ0135", "Numeric high", "数字高");
        // Total 70, Abstract 50 and Numeric 90; the two scales map to LIBCAQ0165 and LIBCAQ0135.
        Map<String, String> scores = scores("50", "P_Total", "70", "P_Abstract", "50", "P_Numeric", "90");
        ReportResultData data = new CAQReport().getTemplateParameters(scores, ReportTypeEnum.CAQ, LangTypeEnum.English);
        Map text = data.getTextMap();
        assertEquals("CAQ intro", text.get("LIBCAQ0005"));
        assertEquals("Abstract mid", text.get("P_Abstract_context"));
        assertEquals("Numeric high", text.get("P_Numeric_context"));
        // Combined has no stored text, so it gets "N/A NONE", while its water drop still carries
        // P_Total's 70.
        assertEquals("N/A NONE", text.get("Combined"));
        assertEquals("70.0", data.getImageMap().get("Combined_waterDrops"));
        assertEquals("90.0", data.getImageMap().get("P_Numeric_context_waterDrops"));
    }

    @Test
    void ruilinReport() {
        store("RL000000", "Ruilin", "睿邻", "RL000001", "*", "*", "RL000003", "***", "***", "RL010101", "Com1 tip", "提示",
                "RL000101", "Note", "注", "RL8805", "Valid", "有效", "RL88051", "Valid context", "有效说明",
                "RL8802", "Doubtful", "存疑", "RL88021", "Doubtful context", "存疑说明");
        TLibraryCode icon = new TLibraryCode();
        icon.setLibraryCode("RL903002");
        icon.setDictType("2");
        icon.setIcon("icon/star.png");
        // The icon row has dict type "2", so the report puts it in the icon map and leaves it out
        // of the text map.
        service.insertTLibraryCode(icon);
        ids.add(icon.getId());
        CacheServiceFactory.getInstance().reLoad();

        // P_Com1 at 20 maps to RL000001 and P_Com2 at 80 to RL000003, as the SS keys show.
        Map<String, String> scores = scores("60", "P_Com1", "20", "P_Com2", "80");
        ReportResultData data = new RuilinMAQReport().getTemplateParameters(scores, ReportTypeEnum.RuiLin, LangTypeEnum.English);
        Map text = data.getTextMap();
        assertEquals("Ruilin", text.get("RL000000"));
        assertEquals("*", text.get("P_Com1SS"));
        assertEquals("***", text.get("P_Com2SS"));
        // Tip texts get a bullet and two spaces in front; P_Com2 has no stored tip, so its S key
        // is "N/A NONE".
        assertEquals("●  Com1 tip", text.get("P_Com1S"));
        assertEquals("N/A NONE", text.get("P_Com2S"));
        assertEquals("●  Note", text.get("RL000101"));
        // With every T1 score at 60, below 95, the validity texts come from RL8805 and RL88051.
        assertEquals("Valid", text.get("RuilinTestResultValidityDiagnosis"));
        assertEquals("Valid context", text.get("RuilinTestResultValidityDiagnosisContext"));
        assertEquals("icon/star.png", data.getIconMap().get("RL903002"));
        assertFalse(text.containsKey("RL903002"));
        assertEquals("60.0", data.getImageMap().get("RuilinTestResultValidityDiagnosisContext_waterDrops1"));

        // one T1 score at or above 95 and two below it
        text = new RuilinMAQReport().getTemplateParameters(scores("60", "P_IM_T1", "96"), ReportTypeEnum.RuiLin, LangTypeEnum.English).getTextMap();
        assertEquals("Doubtful", text.get("RuilinTestResultValidityDiagnosis"));
        assertEquals("Doubtful context", text.get("RuilinTestResultValidityDiagnosisContext"));
    }

    @Test
    void barChartShowsBothScores(@TempDir Path dir) throws Exception {
        store("LIBMAQ31003", "Percentile Score", "百分位", "LIBMAQ31005", "Task", "任务", "LIBMAQ32005", "People", "人际");
        String uploadPath = EssConfig.getUploadPath();
        // The upload path is changed through an EssConfig instance but read statically, so it is
        // restored in finally for other tests.
        new EssConfig().setUploadPath(dir.toString());
        try {
            String png = barChart.generateHistogram(scores("50", "P_Task31", "70", "P_People32", "40"), LangTypeEnum.English);
            BufferedImage image = ImageIO.read(new File(png));
            assertEquals(1000, image.getWidth());
            assertEquals(200, image.getHeight());
            // Category labels come from the stored English texts of LIBMAQ31005 and LIBMAQ32005,
            // and the dataset holds the task score 70 and the people score 40.
            assertEquals(70, barChart.chart.getCategoryPlot().getDataset().getValue("People", "Task").intValue());
            assertEquals(40, barChart.chart.getCategoryPlot().getDataset().getValue("Task", "People").intValue());

            // an upload folder that cannot be made gives no path of a missing image
            new EssConfig().setUploadPath(png + "/missing");
            // The new upload path lies below a file, so no folder can be made there and
            // generateHistogram throws instead of returning a path.
            assertThrows(IllegalStateException.class, () -> barChart.generateHistogram(scores("50"), LangTypeEnum.English));
        } finally {
            new EssConfig().setUploadPath(uploadPath);
        }
    }

    @Test
    void maqConditionBands() {
        for (int n = 1; n <= 6; n++) {
            // Band n gets code TESTBn1 with English "Bn" and TESTBn2 with "+", so a hit reads like
            // "B3+".
            store("TESTB" + n + "1", "B" + n, "", "TESTB" + n + "2", "+", "");
        }
        MAQConditionVO vo = new MAQConditionVO("Band", "P_X", "TESTB");
        // Before calculate runs, the water drop is "0"; a missing score makes calculate return
        // null.
        assertEquals("0", new MAQCondition(vo).getMAQwaterDropsImages().get("Band_waterDrops"));
        assertNull(new MAQCondition(vo).calculate(new HashMap<>(), LangTypeEnum.English));
        // The bands are: up to 5 is 1, above 5 to 30 is 2, above 30 and below 50 is 3, 50 to below
        // 70 is 4, 70 to below 95 is 5, and 95 up is 6.
        String[][] cases = {{"5", "B1+"}, {"5.1", "B2+"}, {"30", "B2+"}, {"30.1", "B3+"}, {"49.9", "B3+"},
                {"50", "B4+"}, {"69.9", "B4+"}, {"70", "B5+"}, {"94.9", "B5+"}, {"95", "B6+"}};
        for (String[] c : cases) {
            MAQCondition condition = new MAQCondition(vo);
            assertEquals(c[1], condition.calculate(Map.of("P_X", c[0]), LangTypeEnum.English).getEnglistContent(), c[0]);
            // After calculate, the water drop holds the score as a double, so "5" becomes "5.0".
            assertEquals(String.valueOf(Double.valueOf(c[0])), condition.getMAQwaterDropsImages().get("Band_waterDrops"));
        }
    }

    @Test
    void scoreCharacteristicsBands() {
        ScoreCharacteristics condition = new ScoreCharacteristics("P_X");
        // Same edges as MAQCondition: 5 gives XX1, 5.5 and 30 give XX2, and 94.5 still gives XX5
        // below the 95 edge.
        String[][] cases = {{"5", "P_X_XX1"}, {"5.5", "P_X_XX2"}, {"30", "P_X_XX2"}, {"30.5", "P_X_XX3"}, {"49.5", "P_X_XX3"},
                {"50", "P_X_XX4"}, {"69.5", "P_X_XX4"}, {"94.5", "P_X_XX5"}, {"95", "P_X_XX6"}};
        for (String[] c : cases) {
            // The content is the raw score text, and the name is the key with the band suffix.
            assertEquals(c[0], condition.calculate(Map.of("P_X", c[0]), LangTypeEnum.English).getEnglistContent());
            assertEquals(c[1], condition.getName(), c[0]);
        }
        // With the score missing, calculate gives null and the name, set by the earlier calls on
        // this instance, goes back to null.
        assertNull(condition.calculate(new HashMap<>(), LangTypeEnum.English));
        assertNull(condition.getName());
    }

    @Test
    void keyPointsBands() {
        Map<String, String> scores = scores("50", "P_Flex01", "70", "P_Creat02", "69.9", "P_Mind22", "95", "P_Lead14", "30", "P_Social13", "30.1");
        // Strengths need 70 or more, so 70 and 95 count while 69.9 does not; names are joined with
        // %line-feed% in key order.
        assertEquals("Flexibility%line-feed%Mindfulness", new KeyPointsStrengths().calculate(scores, LangTypeEnum.English).getEnglistContent());
        assertEquals("灵活性%line-feed%专注/觉察", new KeyPointsStrengths().calculate(scores, LangTypeEnum.Chinese).getChineseContent());
        // Cautions need 30 or less, so 30 counts and 30.1 does not; with all scores at 50 the
        // result is null.
        assertEquals("Leading Others", new KeyPointsCautions().calculate(scores, LangTypeEnum.Thai).getThaiContent());
        assertNull(new KeyPointsCautions().calculate(scores("50"), LangTypeEnum.English));
    }

    @Test
    void codePairJoinsAndLookupsAreCopies() {
        store("TESTP1", "one ", "一", "TESTP2", "two", "二");
        // SimpleMessage joins the texts of the comma-separated codes in order with no separator;
        // the stored space after "one" gives the gap.
        assertEquals("one two", new SimpleMessage("TESTP1,TESTP2").calculate(new HashMap<>(), LangTypeEnum.English).getEnglistContent());
        assertEquals("一二", new SimpleMessage("TESTP1,TESTP2").calculate(new HashMap<>(), LangTypeEnum.Chinese).getChineseContent());
        assertNull(new SimpleMessage("TESTNONE").calculate(new HashMap<>(), LangTypeEnum.English));
        // SimpleMessageDefine writes a bullet into what it gets; the stored text stays clean
        new SimpleMessageDefine("TESTP1").calculate(new HashMap<>(), LangTypeEnum.English);
        // After an earlier call, the result still has a single bullet, so each call works on its
        // own copy of the cached code.
        assertEquals("●  one ", new SimpleMessageDefine("TESTP1").calculate(new HashMap<>(), LangTypeEnum.English).getEnglistContent());
    }
}
