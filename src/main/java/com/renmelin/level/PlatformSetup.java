package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;

/** The level's moving platform: a body led by the sprite, and the trigger that starts its one ride. */
final class PlatformSetup {
	final LevelLoader outer;
	final org.andengine.c.e.e platform;

	PlatformSetup(LevelLoader outer, float x, float y) {
		this.outer = outer;
		GameScene scene = outer.gameScene;
		platform = new org.andengine.c.e.e(x, y, scene.resources.platformRegion, scene.vbom);
		scene.physicsWorld.a(new org.andengine.d.a.a.b(platform, org.andengine.d.a.a.d.a(scene.physicsWorld, platform, BodyDef.BodyType.KinematicBody,
				LevelLoader.GROUND), true));
		platform.a(new PlatformRideTrigger(this));
		scene.c(platform);
	}
}
