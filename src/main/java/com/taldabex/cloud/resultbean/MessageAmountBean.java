/*
 * Serializable holder for one count kept as a String; nothing here parses it, so callers
 * converting it must handle null or non-numeric text.
 */
package com.taldabex.cloud.resultbean;

import java.io.Serializable;

public class MessageAmountBean implements Serializable {
    String data_dealerCarSource_waitingAudit_count;

    public String getData_dealerCarSource_waitingAudit_count() {
        return data_dealerCarSource_waitingAudit_count;
    }

    public void setData_dealerCarSource_waitingAudit_count(String data_dealerCarSource_waitingAudit_count) {
        this.data_dealerCarSource_waitingAudit_count = data_dealerCarSource_waitingAudit_count;
    }
}
