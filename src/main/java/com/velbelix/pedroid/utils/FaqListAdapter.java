package com.velbelix.pedroid.utils;

/**
 * Only the type of a field in Faq, whose list uses an ArrayAdapter; nothing creates or calls it yet.
 */
public class FaqListAdapter {
}
