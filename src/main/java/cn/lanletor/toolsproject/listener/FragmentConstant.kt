package cn.lanletor.toolsproject.listener

/**
 * Marker interface of the screens that build their tabs through FragmentFactory; it has no
 * members.
 */
interface FragmentConstant
