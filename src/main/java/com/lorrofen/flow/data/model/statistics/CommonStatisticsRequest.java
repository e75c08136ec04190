/*
 * Wraps a list of type/value string pairs for a statistics request. The constructor stores the
 * list it receives, and getContent returns that same reference, so later changes to the list show
 * up in the request. Each KV pair defines equals and hashCode over both of its strings, so two
 * pairs with equal strings count as the same in a set or a list search.
 */
package com.lorrofen.flow.data.model.statistics;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

public class CommonStatisticsRequest extends CommonRequest {

    /**
     * Null if the constructor was given null. No setter exists, so the reference can only be set
     * once.
     */
    private List<KV> content;

    public List<KV> getContent() {
        return content;
    }

    public CommonStatisticsRequest(List<KV> content) {
        this.content = content;
    }

    /**
     * One mutable pair of strings. Both start as null, and either may stay null.
     */
    public static class KV {

        private String type;
        private String value;

        @java.lang.Override
        public boolean equals(final java.lang.Object o) {
            if (o == this) return true;
            if (!(o instanceof KV)) return false;
            final KV other = (KV) o;
            // Also checks the other side's canEqual, so a subclass that narrows canEqual cannot
            // equal a plain KV in only one direction.
            if (!other.canEqual((java.lang.Object) this)) return false;
            final java.lang.Object this$type = this.getType();
            final java.lang.Object other$type = other.getType();
            // A null type matches only a null type; otherwise String.equals decides, which is
            // case-sensitive.
            if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
            final java.lang.Object this$value = this.getValue();
            final java.lang.Object other$value = other.getValue();
            if (this$value == null ? other$value != null : !this$value.equals(other$value)) return false;
            return true;
        }

        public boolean canEqual(final java.lang.Object other) {
            return other instanceof KV;
        }

        @java.lang.Override
        public int hashCode() {
            // With type "a" and a null value, the result is 1 * 59 + 97 = 156 after type (97 is
            // "a".hashCode()), then 156 * 59 + 0 = 9204.
            final int PRIME = 59;
            int result = 1;
            final java.lang.Object $type = this.getType();
            result = result * PRIME + ($type == null ? 0 : $type.hashCode());
            final java.lang.Object $value = this.getValue();
            result = result * PRIME + ($value == null ? 0 : $value.hashCode());
            return result;
        }

        @java.lang.Override
        public java.lang.String toString() {
            // Null parts print as the text null, so a pair with only a type set shows value=null.
            return "CommonStatisticsRequest.KV(type=" + this.getType() + ", value=" + this.getValue() + ")";
        }

        public java.lang.String getType() {
            return this.type;
        }

        public void setType(final java.lang.String type) {
            this.type = type;
        }

        public java.lang.String getValue() {
            return this.value;
        }

        public void setValue(final java.lang.String value) {
            this.value = value;
        }
    }
}
