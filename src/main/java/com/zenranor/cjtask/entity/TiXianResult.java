package com.zenranor.cjtask.entity;

/**
 * Answer to a withdrawal request.
 */
public class TiXianResult extends BaseResult {
}
