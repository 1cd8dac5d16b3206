package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.DeviceInfo;
import com.zenravio.art.bean.Response;

/**
 * Gson type token for parsing device info, the reply to the client id binding.
 */
final class DeviceInfoTypeToken extends TypeToken<Response<DeviceInfo>> {

}
