/*
 * Chooses the CAQ library text for the P_Numeric score and supplies that score for the water-drop
 * image. It follows the same band scheme as the abstract-score condition, with codes LIBCAQ0115 to
 * LIBCAQ0135. The parsed score is kept on the instance, so getMAQwaterDropsImages, called after
 * calculate, can report it.
 */
package com.lantaza.project.tool.report.CAQ.condition;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaterDropletContentPNumeric extends BaseCondition {
	private static final Logger log = LoggerFactory.getLogger(WaterDropletContentPNumeric.class);

	private String name = "P_Numeric_context";

	private Double P_Numeric;

	/*
	 * 按P_Numeric所在的区间（每20一档）选择对应的库代码
	 */
	@Override
	public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
		try {
			String pNumeric = map.get("P_Numeric");
			if (checkParamsIsNull(pNumeric)) {
				return null;
			}
			P_Numeric = Double.valueOf(pNumeric);

			// The bands close on the right: 40 gives LIBCAQ0120 and 40.1 gives LIBCAQ0125; a NaN
			// input matches no band, so no flag is true.
			boolean LIBCAQ0115 = P_Numeric <= 20;
			boolean LIBCAQ0120 = 20 < P_Numeric && P_Numeric <= 40;
			boolean LIBCAQ0125 = 40 < P_Numeric && P_Numeric <= 60;
			boolean LIBCAQ0130 = 60 < P_Numeric && P_Numeric <= 80;
			boolean LIBCAQ0135 = P_Numeric > 80;

			Map calculateMap = new HashMap();
			calculateMap.put(LIBCAQ0115, "LIBCAQ0115");
			calculateMap.put(LIBCAQ0120, "LIBCAQ0120");
			calculateMap.put(LIBCAQ0125, "LIBCAQ0125");
			calculateMap.put(LIBCAQ0130, "LIBCAQ0130");
			calculateMap.put(LIBCAQ0135, "LIBCAQ0135");

			String codeId = selectTrueObject(calculateMap);

			return getMaqReportLibrary(map, codeId, langType);
		} catch (Exception ex) {
			log.error("ResponseFidelityDiagnosis error:{}", ex.getMessage(), ex);

			return null;
		}
	}

	@Override
	public Map<String, String> getMAQwaterDropsImages() {
		Map map = new HashMap();
		// With no stored score the image value is "0"; a score of 45 becomes "45.0" under
		// P_Numeric_context_waterDrops.
		map.put(name + "_waterDrops", Objects.isNull(P_Numeric) ? "0" : String.valueOf(P_Numeric));
		return map;
	}

	@Override
	public String getName() {
		return name;
	}

	public Double getP_Numeric() {
		return P_Numeric;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setP_Numeric(final Double P_Numeric) {
		this.P_Numeric = P_Numeric;
	}
}
