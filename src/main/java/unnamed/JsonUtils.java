/*
 * Converts between JSON and Java objects with Gson. createGson builds a new instance on every call
 * with LOWER_CASE_WITH_UNDERSCORES naming, so a field userName maps to the key user_name.
 * fromJsonDefault uses plain Gson instead, which keeps field names as written. Parse errors
 * propagate, except in fromJsonToMap, which prints them and returns null.
 */
package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * json工具类
 */
public class JsonUtils {

	public static <T> T fromJson(String json, Class<T> classOfT) {
		return createGson().fromJson(json, classOfT);
	}

	public static <T> T fromJson(String json, TypeToken<T> token) {
		return createGson().fromJson(json, token.getType());
	}

	public static <T> T fromJsonDefault(String json, Class<T> classOfT) {
		return new Gson().fromJson(json, classOfT);
	}

	public static String toJson(Object src) {
		return createGson().toJson(src);
	}

	public static <T> String toJsonList(List<T> list) {
		Type type = new TypeToken<List<T>>() {
		}.getType();
		return createGson().toJson(list, type);
	}

	// 将Json字符串解析成对象列表
	public static <T> List<T> fromJsonList(String json, TypeToken<List<T>> token) {
		return createGson().fromJson(json, token.getType());
	}

	// 将Json解析成map
	public static Map<String, Object> fromJsonToMap(String json) {
		Map<String, Object> map = null;
		try {
			// The JSON is parsed through a raw Map, so numbers come back as Double.
			map = createGson().fromJson(json, Map.class);
		}catch(JsonSyntaxException e){
			e.printStackTrace();
		}
		return map;
	}

	public static Gson createGson() {
		return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
	}

}
