/*
 * Randomly reorders a list of integers in place through Collections.shuffle.
 */
package com.lantaza.project.tool.exam;

import java.util.Collections;
import java.util.List;

public class Shuffle {

    public static void shuffle(List<Integer> list){
        Collections.shuffle(list);
    }
}
