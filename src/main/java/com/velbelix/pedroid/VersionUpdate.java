package com.velbelix.pedroid;

/**
 * Only the type of a field in Global; nothing creates or calls it yet.
 */
public class VersionUpdate {
}
