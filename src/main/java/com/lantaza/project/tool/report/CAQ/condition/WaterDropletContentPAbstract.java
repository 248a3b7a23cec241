/*
 * Chooses the CAQ library text for the P_Abstract score and supplies that score for the water-drop
 * image. calculate parses the score, stores it on the instance and picks one of five code ids by
 * 20-point band. It then passes that id and the input map to getMaqReportLibrary.
 * getMAQwaterDropsImages later reads the stored score.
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

public class WaterDropletContentPAbstract extends BaseCondition {
	private static final Logger log = LoggerFactory.getLogger(WaterDropletContentPAbstract.class);

	private String name = "P_Abstract_context";

	private Double P_Abstract;

	/*
	 * 按P_Abstract所在的区间（每20一档）选择对应的库代码
	 */
	@Override
	public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
		try {
			String pAbstract = map.get("P_Abstract");
			if (checkParamsIsNull(pAbstract)) {
				return null;
			}
			P_Abstract = Double.valueOf(pAbstract);

			// The bands close on the right: 20 gives LIBCAQ0155, 20.5 gives LIBCAQ0160, 80 gives
			// LIBCAQ0170 and anything above 80 gives LIBCAQ0175.
			boolean LIBCAQ0155 = P_Abstract <= 20;
			boolean LIBCAQ0160 = 20 < P_Abstract && P_Abstract <= 40;
			boolean LIBCAQ0165 = 40 < P_Abstract && P_Abstract <= 60;
			boolean LIBCAQ0170 = 60 < P_Abstract && P_Abstract <= 80;
			boolean LIBCAQ0175 = P_Abstract > 80;

			// The boolean flags are the map keys, so later puts replace earlier ones; for 45 the
			// map ends as true to LIBCAQ0165 and false to LIBCAQ0175.
			Map calculateMap = new HashMap();
			calculateMap.put(LIBCAQ0155, "LIBCAQ0155");
			calculateMap.put(LIBCAQ0160, "LIBCAQ0160");
			calculateMap.put(LIBCAQ0165, "LIBCAQ0165");
			calculateMap.put(LIBCAQ0170, "LIBCAQ0170");
			calculateMap.put(LIBCAQ0175, "LIBCAQ0175");


			String codeId = selectTrueObject(calculateMap);

			return getMaqReportLibrary(map, codeId, langType);
		} catch (Exception ex) {
			log.error("WaterDropletContentPAbstract error:{}", ex.getMessage(), ex);

			return null;
		}
	}

	@Override
	public Map<String, String> getMAQwaterDropsImages() {
		Map map = new HashMap();
		map.put(name + "_waterDrops", Objects.isNull(P_Abstract) ? "0" : String.valueOf(P_Abstract));
		return map;
	}

	@Override
	public String getName() {
		return name;
	}

	public Double getP_Abstract() {
		return P_Abstract;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setP_Abstract(final Double P_Abstract) {
		this.P_Abstract = P_Abstract;
	}
}
