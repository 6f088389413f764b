/*
 * Empty MapTypeToken subclass that records ArrayList<String> as its generic type argument.
 */
package com.app.heitao2026613.tools;

import java.util.ArrayList;

import typetoken.MapTypeToken;

public final class StringListType
    extends MapTypeToken<ArrayList<String>> {}
