/*
 * Empty utility class with no members.
 */
package cn.lanletor.toolsproject.utils;

public class Utils {
}
