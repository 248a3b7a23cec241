/*
 * Report condition that lists the facets scored 70 or above. The shared keyPoints helper walks a
 * fixed table of 22 score keys in insertion order and parses each score that is present. It keeps
 * the titles whose score passes the band predicate and packs them into one library code in the
 * requested language. The cautions condition calls the same helper with its own band.
 */
package com.lantaza.project.tool.report.MAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.common.utils.StringUtils;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.DoublePredicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description 优势要点: the titles of the facets scored 70 and over
 */
public class KeyPointsStrengths extends BaseCondition {

    private final static Logger log = LoggerFactory.getLogger(KeyPointsStrengths.class);

    /**
     * Score key to "English,Chinese" title, as the summary lists give them.
     */
    private static final Map<String, String> TITLES = new LinkedHashMap<>();

    static {
        // The LinkedHashMap keeps insertion order, so this order is the order in which titles
        // appear in the report.
        TITLES.put("P_Flex01", "Flexibility,灵活性");
        TITLES.put("P_Creat02", "Creativity,创造性");
        TITLES.put("P_Analyt03", "Analytical Approach,分析导向");
        TITLES.put("P_Indep04", "Independence,自主独立");
        TITLES.put("P_Achiev05", "Achievement Orientation,成就导向");
        TITLES.put("P_Initi06", "Initiative,能动性");
        TITLES.put("P_Persis07", "Persistence,坚持性");
        TITLES.put("P_Thorou08", "Thoroughness,细致性");
        TITLES.put("P_Depend09", "Dependability,可靠性");
        TITLES.put("P_Plan10", "Planning and Organizing,计划/组织性");
        TITLES.put("P_Integr11", "Trust and Integrity,坦诚守规");
        TITLES.put("P_Energy12", "Personal Energy,个人精力");
        TITLES.put("P_Social13", "Socially Open,社交主动性");
        TITLES.put("P_Lead14", "Leading Others,支配性");
        TITLES.put("P_Influ15", "Influence ,影响力");
        TITLES.put("P_Team16", "Cooperation & Teamwork,团队合作");
        TITLES.put("P_Empath17", "Empathetic,同理心");
        TITLES.put("P_Polite18", "Polite & Tactful,社交敏感性");
        TITLES.put("P_Regula19", "Self-Regulation,自控力");
        TITLES.put("P_ManStr20", "Managing Stress,压力管理");
        TITLES.put("P_Confid21", "Self-Confidence,自信/弹性");
        TITLES.put("P_Mind22", "Mindfulness,专注/觉察");
    }


    private String name = "KeyPointsStrengths";


    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        // 70 itself counts as a strength.
        return keyPoints(map, langType, score -> score >= 70);
    }

    /**
     * Joins with "%line-feed%" the titles (Chinese for Chinese, English otherwise) of the facets
     * whose score matches the band; null when none does.
     */
    static TLibraryCode keyPoints(Map<String, String> map, LangTypeEnum langType, DoublePredicate band) {
        // Any exception, such as a non-numeric score, is logged and turns the whole result into
        // null rather than a partial list.
        try {
            List<String> titles = new ArrayList<>();
            TITLES.forEach((key, title) -> {
                String value = map.get(key);
                // Missing or blank scores are skipped. For example, P_Flex01=75 and P_Creat02=40
                // with the 70 band keep only Flexibility.
                if (StringUtils.isNotBlank(value) && band.test(Double.parseDouble(value))) {
                    // Index 1 takes the Chinese half of the title and index 0 the English half, so
                    // every language other than Chinese gets English.
                    titles.add(title.split(",")[langType == LangTypeEnum.Chinese ? 1 : 0]);
                }
            });
            // With no matching facet the result is null, not an empty text.
            if (titles.isEmpty()) {
                return null;
            }
            TLibraryCode libraryCode = new TLibraryCode();
            // With two matches the text is, for example, Flexibility%line-feed%Creativity, stored
            // for the requested language.
            libraryCode.setLangTypeContext(String.join("%line-feed%", titles), langType);
            return libraryCode;
        } catch (Exception e) {
            log.error("KeyPoints error:{}", e.getMessage(), e);
            return null;
        }
    }

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        return null;
    }


    @Override
    public String getName() {
        return name;
    }
}
