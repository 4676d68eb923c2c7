/*
 * Holds one Case together with an int index and count, all filled in through setters; the Case
 * reference is null and both numbers are 0 until set.
 */
package cn.albevex.home.Data;

import cn.albevex.home.Tab.Cases.Model.Case;

public class CaseItem {
    private Case caseData;
    private int index;
    private int count;

    public Case getCaseData() {
        return caseData;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCaseData(Case caseData) {
        this.caseData = caseData;
    }

    public int getIndex() {
        return index;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
