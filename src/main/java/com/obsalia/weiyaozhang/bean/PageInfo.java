/*
 * Declares an empty class with no fields or methods beyond the default constructor.
 */
package com.obsalia.weiyaozhang.bean;

public class PageInfo {
}
