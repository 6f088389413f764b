/*
 * Type token whose type field carries HashMap<String,Object> for JsonParser.fromJson.
 */
package app.util;

import java.util.HashMap;

import reflect.MapTypeToken;

public final class HashMapTypeToken extends MapTypeToken<HashMap<String,Object>> {}
