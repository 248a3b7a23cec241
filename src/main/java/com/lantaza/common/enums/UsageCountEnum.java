/*
 * Signed step for usage-count changes: add is +1 and reduce is -1.
 */
package com.lantaza.common.enums;

/**
 * 使用次数增减操作
 */
public enum UsageCountEnum {
    add(1),/*增加次数*/
    reduce(-1); /*减少次数*/

    private int op;

    UsageCountEnum(int op) {
        this.op = op;
    }


    public int getOp() {
        return op;
    }
}
