/*
 * Renders a horizontal bar chart of the task/results and people orientation scores into a PNG
 * under the upload path and returns the file path. generateHistogram first loads three localized
 * labels, then builds the dataset from the score map, styles the chart and writes it. The dataset
 * and chart builders read the label fields it has just set, so they must run after those
 * assignments.
 */
package com.lantaza.project.tool;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.framework.config.EssConfig;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.report.MAQ.base.BaseCondition;

import java.awt.Color;
import java.awt.Font;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.UUID;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtils;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class BarChart extends BaseCondition {
    private static final Logger log = LoggerFactory.getLogger(BarChart.class);

    private BarChart() {
    }

    JFreeChart chart;
    /**
     * These are English defaults. generateHistogram overwrites all three with localized text on
     * every call, so calls on this shared bean run one at a time.
     */
    String percentile_score = "Percentile Score";
    String rowKey1 = "Task/Results Orientation";
    String rowKey2 = "People Orientation";


    /**
     * 生成maqTask和maqPeople的柱状图
     *
     * @param map 报告参数
     * @return 图片文件路径
     */
    public synchronized String generateHistogram(Map<String, String> map, LangTypeEnum langTypeEnum) {
        // The three library codes supply, in order, the range-axis label and the two category
        // names.
        TLibraryCode library1 = getMaqReportLibrary(map, "LIBMAQ31003", langTypeEnum);
        TLibraryCode library2 = getMaqReportLibrary(map, "LIBMAQ31005", langTypeEnum);
        TLibraryCode library3 = getMaqReportLibrary(map, "LIBMAQ32005", langTypeEnum);
        percentile_score = library1.getLangTypeContext(langTypeEnum);
        rowKey1 = library2.getLangTypeContext(langTypeEnum);
        rowKey2 = library3.getLangTypeContext(langTypeEnum);

        // Built after the labels are set because getDataSet uses rowKey1 and rowKey2 as both
        // series and category keys.
        DefaultCategoryDataset data = getDefaultCategoryDataset(map);
        chart = getjFreeChart(data);
        //创建文件输出流
        FileOutputStream fos_jpg = null;
        String CHART_PATH = EssConfig.getUploadPath();
        // A random UUID file name keeps each call's image from overwriting earlier ones in the
        // shared upload directory.
        String chartName = CHART_PATH + "/" + UUID.randomUUID() + ".png";
        try {
            // The chart is written at 1000 by 200 pixels with an alpha channel; any failure to
            // open or write the file becomes an IllegalStateException naming the path.
            fos_jpg = new FileOutputStream(chartName);
            //将统计图以png形式保存在本地

            ChartUtils.writeChartAsPNG(fos_jpg, chart, 1000, 200, true, 10);
        } catch (Exception e) {
            throw new IllegalStateException("柱状图生成失败：" + chartName, e);
        } finally {
            try {
                fos_jpg.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A failed write throws above, so the returned path names a written image.
        return chartName;
    }

    /**
     * Builds a horizontal bar chart with no title, legend, tooltips or URLs, whose range axis is
     * labeled with the localized percentile text.
     */
    private JFreeChart getjFreeChart(DefaultCategoryDataset data) {
        //绘制图形jfreechart
        JFreeChart chart = ChartFactory.createBarChart("", "", percentile_score, data, PlotOrientation.HORIZONTAL,
                //是否显示图例
                false, false, false);

        //绘图区
        CategoryPlot plot = chart.getCategoryPlot();
        //柱状图横轴
        CategoryAxis domain = plot.getDomainAxis();
        // With horizontal orientation the domain axis is drawn vertically and carries the two
        // category labels.
        domain.setTickLabelFont(new Font("黑体", Font.BOLD, 16));
        domain.setLabelFont(new Font("黑体", Font.BOLD, 20));
        //纵轴
        ValueAxis rangeAxis = plot.getRangeAxis();
        rangeAxis.setLabelFont(new Font("黑体", Font.BOLD, 16));//纵轴字体大小及样式
        //统计图名称
        chart.getTitle().setFont(new Font("黑体", Font.BOLD, 16));

        // 柱状图渲染器
        BarRenderer renderer = new BarRenderer();
        //设置轮廓线为黑轮廓
        renderer.setDefaultOutlinePaint(Color.BLACK);
        renderer.setDrawBarOutline(true);
        // 设置柱的颜色
        renderer.setSeriesPaint(0, new Color(132, 140, 221));
        // Series 0 is rowKey1 and series 1 is rowKey2, in the order getDataSet first adds them, so
        // the task score is drawn in the second color and the people score in the first.
        renderer.setSeriesPaint(1, new Color(45, 193, 112));
        renderer.setItemMargin(0);//同一分类内柱子之间的间距
        renderer.setIncludeBaseInRange(true);

        // 直接在柱上显示数值标签
        renderer.setDefaultItemLabelGenerator(new StandardCategoryItemLabelGenerator());
        renderer.setDefaultItemLabelsVisible(true);
        plot.setRenderer(renderer);

        plot.setForegroundAlpha(1.0F);//透明度
        return chart;
    }

    /**
     * 柱状图数据
     * 当前 只有maqTask和maqPeople
     */
    private DefaultCategoryDataset getDefaultCategoryDataset(Map<String, String> map) {
        // Both scores fall back to 0 together if either key is missing or not an integer, since
        // Integer.valueOf throws on null or on text such as 55.5.
        int taskResultsOrientation = 0, peopleOrientation = 0;
        try {
            taskResultsOrientation = Integer.valueOf(map.get("P_Task31"));
            peopleOrientation = Integer.valueOf(map.get("P_People32"));
        } catch (Exception ex) {
            taskResultsOrientation = 0;
            peopleOrientation = 0;
            log.error("柱状图参数为空，{}" + ex.getMessage(), ex);
        }
        return (DefaultCategoryDataset) getDataSet(taskResultsOrientation, peopleOrientation);
    }

    public CategoryDataset getDataSet(int taskResultsOrientation, int peopleOrientation) {
        DefaultCategoryDataset data = new DefaultCategoryDataset();
        // Each category gets one real value and one zero placeholder in the other series: for task
        // 72 and people 40, category rowKey1 holds rowKey1 = 0 and rowKey2 = 72, and category
        // rowKey2 holds rowKey1 = 40 and rowKey2 = 0.
        data.setValue(0.0, rowKey1, rowKey1);
        data.setValue(taskResultsOrientation, rowKey2, rowKey1);
        data.setValue(peopleOrientation, rowKey1, rowKey2);
        data.setValue(0.0, rowKey2, rowKey2);
        return data;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public TLibraryCode calculate(Map<String, String> map, LangTypeEnum langType) {
        return null;
    }

    @Override
    public Map<String, String> getMAQwaterDropsImages() {
        return null;
    }


}
