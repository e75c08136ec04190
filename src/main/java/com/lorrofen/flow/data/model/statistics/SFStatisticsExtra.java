/*
 * Carries one sf string, fixed at construction since no setter exists.
 */
package com.lorrofen.flow.data.model.statistics;

public  class SFStatisticsExtra {
        private String sf;

        public String getSf() {
            return sf;
        }

    public SFStatisticsExtra(String sf) {
        this.sf = sf;
    }
}
