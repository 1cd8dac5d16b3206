package unnamed;

import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.Message;
import com.zenravio.art.bean.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the message screen: the user's notices (srv 2306) or private conversations (srv 2307),
 * 20 a page; the next page starts after the id of the last message held.
 */
public class MessageDataSource implements DataSource<Message> {
    private final boolean inbox;
    private final long userId;
    private final List<Message> items = new ArrayList<>();

    public MessageDataSource(boolean inbox, long userId) {
        this.inbox = inbox;
        this.userId = userId;
    }

    @Override
    public void load(ErrorCallback callback) {
        request(0, callback);
    }

    @Override
    public void loadMore(ErrorCallback callback) {
        request(items.isEmpty() ? 0 : items.get(items.size() - 1).id, callback);
    }

    private void request(long sinceId, ErrorCallback callback) {
        ArtApi.getMessages(sinceId, userId, inbox, response -> onPage(sinceId, response, callback), false);
    }

    /**
     * The first page replaces the messages held and a later one is added after them. A page without
     * messages reports 1004, the "no data" code.
     */
    private void onPage(long sinceId, Response<BaseListData<Message>> response, ErrorCallback callback) {
        if (!response.isSuccess()) {
            callback.onError(response.code);
            return;
        }
        if (sinceId == 0) {
            items.clear();
        }
        if (response.data == null || response.data.items == null || response.data.items.isEmpty()) {
            callback.onError(1004);
            return;
        }
        items.addAll(response.data.items);
        callback.onSuccess();
    }

    @Override
    public List<Message> getItems() {
        return items;
    }

    @Override
    public boolean hasData() {
        return !items.isEmpty();
    }

    /**
     * A null message removes the one at the position.
     */
    @Override
    public void setItem(int position, Message message) {
        if (message == null) {
            items.remove(position);
        } else {
            items.set(position, message);
        }
    }

    @Override
    public void addItem(int position, Message message) {
        items.add(position, message);
    }
}
