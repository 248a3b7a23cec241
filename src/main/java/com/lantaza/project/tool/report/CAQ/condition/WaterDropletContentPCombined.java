/*
 * Records the P_Total score for the Combined water-drop image without choosing any library text.
 * calculate parses and stores the score and returns an empty TLibraryCode, or null when
 * checkParamsIsNull flags the value or parsing fails. getMAQwaterDropsImages then emits the score
 * under Combined_waterDrops.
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

public class WaterDropletContentPCombined extends BaseCondition {
	private static final Logger log = LoggerFactory.getLogger(WaterDropletContentPCombined.class);

	private String name = "Combined";

	private Double P_Total;

	/*
	 * 只记录P_Total用于水滴图，返回空的库代码
	 */
	@Override
	public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
		try {
			String pTotal = map.get("P_Total");
			if (checkParamsIsNull(pTotal)) {
				return null;
			}
			// Double.valueOf throws on text such as "abc"; the catch turns that into a logged
			// error and a null result and leaves P_Total as it was.
			P_Total = Double.valueOf(pTotal);

			return new TLibraryCode();
		} catch (Exception ex) {
			log.error("WaterDropletContentPCombined error:{}", ex.getMessage(), ex);

			return null;
		}
	}

	@Override
	public Map<String, String> getMAQwaterDropsImages() {
		Map map = new HashMap();
		map.put(name + "_waterDrops", Objects.isNull(P_Total) ? "0" : String.valueOf(P_Total));
		return map;
	}

	@Override
	public String getName() {
		return name;
	}

	public Double getP_Total() {
		return P_Total;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setP_Total(final Double P_Total) {
		this.P_Total = P_Total;
	}
}
