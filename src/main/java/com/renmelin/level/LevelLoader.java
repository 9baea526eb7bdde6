package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.EnemyPath;
import com.renmelin.entity.Player;
import com.renmelin.entity.enemy.SpikeEnemy;
import com.renmelin.manager.GameManager;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Builds a level from its map: a world's map, or the boss map on every tenth level. */
final class LevelLoader {
	static final FixtureDef GROUND = org.andengine.d.a.a.d.a(0, 0, 0);
	final GameScene gameScene;

	LevelLoader(GameScene gameScene) {
		this.gameScene = gameScene;
	}

	/** Makes the map's objects (their .tmx corners are y down) and returns the map's size in pixels. */
	float[] load() {
		GameScene s = gameScene;
		GameManager r = s.resources;
		org.andengine.d.a.a.e world = s.physicsWorld;
		BodyDef.BodyType kinematic = BodyDef.BodyType.KinematicBody;
		org.andengine.d.b.m map;
		try {
			map = new org.andengine.d.b.c(r.activity.getAssets()).a(s.level % 10 == 0 ? "tmx/boss.tmx" : "tmx/world" + (s.worldIndex + 1) + ".tmx");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		float width = map.b * map.f, height = map.c * map.h;
		for (org.andengine.d.b.e group : map.a)
			for (org.andengine.d.b.d o : group.b) {
				float x = o.c + o.h / 2f, y = height - o.f - o.j / 2f;
				switch (o.b) {
				case "player":
					s.player = new Player(x, y, r.playerRegion, s.vbom, world);
					break;
				case "ground":
					s.c(new org.andengine.c.e.e(x, y, o.h, o.j, r.groundRegion, s.vbom));
					org.andengine.d.a.a.d.a(world, x, y, o.h, o.j, BodyDef.BodyType.StaticBody, GROUND);
					break;
				case "block":
					s.c(new ItemBlockHit(s, x, y, r.blockRegion, s.vbom, world, GROUND, o));
					break;
				case "bonus":
					s.c(new BonusBlockHit(s, x, y, r.bonusBlockRegion, s.vbom, world, GROUND, o));
					break;
				case "enemy":
					// It walks the object's width to and fro
					s.c(new SpikeEnemy(o.c + 16, y, r.enemyRegion, s.vbom, world, kinematic, GameScene.enemyFixtureDef, s.camera,
							new EnemyPath(o.c + 16, o.c + o.h - 16), s));
					break;
				case "turtle":
					TurtleEnemy turtle = new TurtleEnemy(s, x, y, r.turtleRegion, s.vbom, world, kinematic, GameScene.enemyFixtureDef, s.camera, null, s);
					turtle.health = 3;
					s.c(turtle);
					break;
				case "platform":
					new PlatformSetup(this, x, y);
					break;
				case "boss":
					// Bosses 1 to 8 over the twelve boss levels; level 120's is the last
					s.c(new BossFight(s, x, y, r.bossRegion, s.vbom, world, kinematic, GameScene.enemyFixtureDef, s.camera, 160,
							new EnemyPath(o.c, o.c + o.h), s, Math.max(1, s.level / 15)));
					break;
				case "goal":
					s.goal = new org.andengine.c.e.e(x, y, o.h, o.j, r.goalRegion, s.vbom);
					s.c(s.goal);
				}
			}
		s.c(s.player);
		return new float[] { width, height };
	}
}
