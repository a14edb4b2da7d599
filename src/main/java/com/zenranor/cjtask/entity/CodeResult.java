package com.zenranor.cjtask.entity;

/**
 * Answer to an SMS code request.
 */
public class CodeResult extends BaseResult {
}
