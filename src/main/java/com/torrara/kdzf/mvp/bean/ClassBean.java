/*
 * An empty class with no fields, getters or constructors.
 */
package com.torrara.kdzf.mvp.bean;

public class ClassBean {
}
