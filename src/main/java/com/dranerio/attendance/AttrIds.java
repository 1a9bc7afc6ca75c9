package com.dranerio.attendance;

/**
 * Declares no members and holds no ids.
 */
public final class AttrIds {}
