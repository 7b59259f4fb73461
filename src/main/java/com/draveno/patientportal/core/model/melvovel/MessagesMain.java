/*
 * Carries a list of MessageMainProjection items and a PagingContext inside a BaseMessage. The
 * constructor stores the list reference and passes the paging context to setPaging.
 */
package com.draveno.patientportal.core.model.melvovel;

import com.draveno.patientportal.core.model.json.patientportal.BaseMessage;
import com.draveno.patientportal.core.model.json.patientportal.PagingContext;

import java.util.List;

public class MessagesMain extends BaseMessage {

    /**
     * Marked transient, so Gson and Java serialization skip this list. It is set only through the
     * constructor or setMessages.
     */
    private transient List<MessageMainProjection> mMesssages;

    public MessagesMain(List<MessageMainProjection> messages, PagingContext pagingContext) {
        mMesssages = messages;
        setPaging(pagingContext);
    }

    public List<MessageMainProjection> getMessages() {
        return mMesssages;
    }

    public void setMessages(List<MessageMainProjection> message) {
        mMesssages = message;
    }

}
