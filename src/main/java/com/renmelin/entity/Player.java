package com.renmelin.entity;

/** The player in a level. */
public class Player {
	public boolean dead;
}
