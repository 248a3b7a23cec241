/*
 * Holds the configuration for one summary scale: a display name, an optional title, the input-map
 * key whose value is scored, and six derived pairs of library codes. Both constructors run init,
 * which sets the key and builds the targets from a prefix; the three-argument constructor leaves
 * title null.
 */
package com.lantaza.project.tool.report.SAQ.condition;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class SAQConditionVO {
    private String name;
    private String title;
    private String conditionKey;
    private List<String> conditionTarget;

    public SAQConditionVO(String name, String conditionKey, String conditionTargetPrefix) {
        this.name = name;
        init(conditionKey, conditionTargetPrefix);
    }
    public SAQConditionVO(String name, String title,String conditionKey, String conditionTargetPrefix) {
        this.name = name;
        this.title = title;
        init(conditionKey, conditionTargetPrefix);
    }

    /**
     * Prints the JSON form of a sample configuration built with the prefix "LIBMAQ10".
     */
    public static void main(String[] args) {
        SAQConditionVO maqConditionVO = new SAQConditionVO("Flexibility_1",
                "P_Flex01",
                "LIBMAQ10");
        System.out.println(JSON.toJSON(maqConditionVO));
    }

    // Builds six targets of the form "<prefix><n>1,<prefix><n>2" for n = 1..6
    private void init(String conditionKey, String conditionTargetPrefix) {
        setConditionKey(conditionKey);
        // With prefix "LIBMAQ10" this gives "LIBMAQ101" through "LIBMAQ106", and the next step
        // turns them into "LIBMAQ1011,LIBMAQ1012" up to "LIBMAQ1061,LIBMAQ1062"; each entry is one
        // comma-joined string, not two list items.
        List<String> collect = Arrays.asList("1", "2", "3", "4", "5", "6").stream().map(item -> conditionTargetPrefix + item).collect(Collectors.toList());
        List<String> result = collect.stream().map(p -> p + "1," + p + "2").collect(Collectors.toList());
        setConditionTarget(result);
    }

    public void setConditionTarget(List targets) {
        // Stores a read-only view, so callers of getConditionTarget cannot add or remove entries;
        // the raw List parameter accepts any element type without a compile-time check.
        this.conditionTarget = Collections.unmodifiableList(targets);
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getConditionKey() {
        return conditionKey;
    }

    public List<String> getConditionTarget() {
        return conditionTarget;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setConditionKey(final String conditionKey) {
        this.conditionKey = conditionKey;
    }
}
