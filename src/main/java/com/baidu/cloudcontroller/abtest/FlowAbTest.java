/*
 * Reads experiment data and typed switch values from the shared AbTestManager through one lazily
 * created instance of this class. getSid joins the experiment list into one string,
 * getExperimentInfoList keeps only the ids, and each getSwitch overload passes its key and
 * fallback through unchanged. Nothing is cached, so every call sees the manager's current data.
 */
package com.baidu.cloudcontroller.abtest;

import com.baidu.abtest.ExpInfo;
import com.baidu.searchbox.abtest.AbTestManager;

import java.util.ArrayList;
import java.util.List;

public class FlowAbTest implements FlowAbTestActionKey {

    private static volatile FlowAbTest sInstance;

    private static final String TAG = "FlowAbTest";

    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the second
     * check inside the lock stops two threads that both saw null from each creating one.
     */
    public static FlowAbTest getInstance() {
        if (sInstance == null) {
            synchronized (FlowAbTest.class) {
                if (sInstance == null) {
                    sInstance = new FlowAbTest();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each experiment adds "id_componentKey-", then the last hyphen is cut, so experiments 12/a
     * and 34/b give "12_a-34_b"; a null or empty list gives "".
     */
    public String getSid() {
        String sid = "";
        List<ExpInfo> infos = AbTestManager.getInstance().getExperimentInfoList();
        if (infos != null && !infos.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (ExpInfo expInfo : infos) {
                String sub = expInfo.getExpId() + "_" +
                        expInfo.getExpComponentKey() + "-";
                builder.append(sub);
            }
            String allSid = builder.toString();
            // The list is non-empty here, so the string has at least one character and the end
            // index is never negative.
            sid = allSid.substring(0, allSid.length() - 1);
        }
        return sid;
    }

    public String getRawSwitch() {
        return AbTestManager.getInstance().getRawSwitch().toString();
    }

    public List<String> getExperimentInfoList() {
        List<String> lists = new ArrayList<String>();
        List<ExpInfo> expInfoList = AbTestManager.getInstance().getExperimentInfoList();
        for (ExpInfo info : expInfoList) {
            lists.add(info.getExpId() + "");
        }
        return lists;
    }

    public boolean getSwitch(String actionkey, boolean isDefault) {
        return AbTestManager.getInstance().getSwitch(actionkey, isDefault);
    }

    public String getSwitch(String actionkey, String isDefault) {
        return AbTestManager.getInstance().getSwitch(actionkey, isDefault);
    }

    public long getSwitch(String actionkey, long isDefault) {
        return AbTestManager.getInstance().getSwitch(actionkey, isDefault);
    }

    public int getSwitch(String actionkey, int isDefault) {
        return AbTestManager.getInstance().getSwitch(actionkey, isDefault);
    }

    public double getSwitch(String actionkey, double isDefault) {
        return AbTestManager.getInstance().getSwitch(actionkey, isDefault);
    }
}
