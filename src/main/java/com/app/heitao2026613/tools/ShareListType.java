/*
 * Empty MapTypeToken subclass that fixes ArrayList<HashMap<String, Object>> as its generic
 * argument.
 */
package com.app.heitao2026613.tools;

import java.util.ArrayList;
import java.util.HashMap;

import typetoken.MapTypeToken;

public final class ShareListType
    extends MapTypeToken<ArrayList<HashMap<String, Object>>> {}
