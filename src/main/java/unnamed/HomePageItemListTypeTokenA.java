/*
 * Gson token parsing getHomeFeed replies as a Response holding a HomePageItem list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.bean.Response;

final class HomePageItemListTypeTokenA extends TypeToken<Response<BaseListData<HomePageItem>>> {
}
