/*
 * Type token that captures the generic type of a list of strings.
 */
package com.app.heitao2026613.fragment;

import java.util.ArrayList;

import reflect.TypeHolder;

public final class TitleListTypeToken extends TypeHolder<ArrayList<String>> {

}
