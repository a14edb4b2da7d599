package com.zenranor.cjtask.entity;

/**
 * One entry of a DayResults category; no field of it is read.
 */
public class Results {
}
