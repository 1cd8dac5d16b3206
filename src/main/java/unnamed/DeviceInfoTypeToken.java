package unnamed;

import com.zenravio.art.bean.DeviceInfo;
import com.zenravio.art.bean.Response;

/**
 * Gson type token for parsing device info; ArtApi does not use it.
 */
final class DeviceInfoTypeToken extends TypeToken<Response<DeviceInfo>> {

}
