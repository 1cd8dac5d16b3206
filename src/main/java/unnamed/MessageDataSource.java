package unnamed;

import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.Message;

/**
 * One tab of the message screen: the user's notices (srv 2306) or private conversations (srv 2307),
 * 20 a page; the next page starts after the id of the last message held.
 */
public class MessageDataSource extends PagedDataSource<Message> {
    private final boolean inbox;
    private final long userId;

    public MessageDataSource(boolean inbox, long userId) {
        this.inbox = inbox;
        this.userId = userId;
    }

    @Override
    void request(long sinceId, ResultListener<BaseListData<Message>> listener) {
        // inbox picks between the two tabs' calls. sinceId 0 asks for the first page.
        ArtApi.getMessages(sinceId, userId, inbox, listener, false);
    }

    @Override
    long idOf(Message message) {
        // loadMore sends the id of the last message held as sinceId.
        return message.id;
    }
}
