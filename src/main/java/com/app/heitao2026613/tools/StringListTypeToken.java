/*
 * Subclass fixes ArrayList<String> as TypeHolder's argument, kept past erasure.
 */
package com.app.heitao2026613.tools;

import java.util.ArrayList;

import reflect.TypeHolder;

public final class StringListTypeToken extends TypeHolder<ArrayList<String>> {}
