/*
 * Callback for the turtle's shell sequence in which only c() acts. It plays the enemy shoot sound
 * when the turtle's a(camera) is false and sound is enabled. It then spawns one TurtleShell and
 * calls the turtle's d(0).
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.renmelin.entity.enemy.WalkingEnemy;

final class TurtleEnemyListener implements org.andengine.c.e.a_2.a_3 {
	final TurtleEnemy turtle;

	TurtleEnemyListener(TurtleEnemy turtle) {
		this.turtle = turtle;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void b() {
	}

	@Override
	public final void a(int progress) {
	}

	@Override
	public final void c() {
		if (!turtle.a(turtle.gameScene.camera) && turtle.gameScene.soundEnabled) {
			if (turtle.gameScene.resources.enemyShootSound != null)
				turtle.gameScene.resources.enemyShootSound
						.e();
		}
		// Example: turtle z() 300, B() 40 and shellRegion.b() 32 start the shell at 300 - 20 - 8 =
		// 272, level with the turtle's A().
		WalkingEnemy shell = new TurtleShell(this, turtle.z() - turtle.B()/2 - turtle.gameScene.resources.shellRegion.b()/4,
				turtle.A(), turtle.gameScene.resources.shellRegion,
				turtle.gameScene.vbom, turtle.gameScene.physicsWorld, BodyDef.BodyType.KinematicBody,
				GameScene.enemyFixtureDef, turtle.gameScene.camera);
		shell.g(0.7f);
		turtle.gameScene.c(shell);

		turtle.d(0);
	}
}
