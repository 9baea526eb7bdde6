package com.renmelin.entity;

/** The stretch of the level an enemy walks to and fro (scene x from min to max). */
public class EnemyPath {
	public final float min, max;

	public EnemyPath(float min, float max) {
		this.min = min;
		this.max = max;
	}
}
