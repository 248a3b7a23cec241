/*
 * Holds one constant, permanentIdDuplicate, whose type value -2 is read back through getType.
 */
package com.lantaza.common.enums;

/**
 * @class: ExamPaperQuestion 其他自定义异常枚举类
 */
public enum ExamPaperQuestion {
    permanentIdDuplicate(-2);
    private int type;
    ExamPaperQuestion(int type){
        this.type=type;
    }
    public int getType(){
        return type;
    }
}
