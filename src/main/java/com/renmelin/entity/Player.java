package com.renmelin.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.renmelin.manager.GameManager;

import org.andengine.d.a.a.d;

/** The player in a level: a box2d body moved by the controls; small (0), big (1) or with the flower (2). */
public class Player extends org.andengine.c.e.a_2 {
	public boolean dead, dying, finished;
	public int powerState, bonusCount;
	public final Body body;
	/** -1, 0 or 1: the way the left and right buttons send the player. */
	public int move;
	public float starTime, hurtTime;
	org.andengine.c.a_2 platform;
	org.andengine.c.a_2[] buttons;
	float rideTime;

	public Player(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e world) {
		super(x, y, region, vbom);
		// The body is a little smaller than the sprite, so the sprite overlaps what the player touches
		body = d.a(world, x, y, B() - 4, D() - 4, BodyDef.BodyType.DynamicBody, d.a(1, 0, 0, false, (short) 2, (short) 1));
		body.setFixedRotation(true);
		world.a(new org.andengine.d.a.a.b(this, body));
	}

	@Override
	public void k(float seconds) {
		super.k(seconds);
		starTime -= seconds;
		hurtTime -= seconds;
		if (platform != null) {
			// Carried on top of the platform until its two-second ride is over, then the controls show again
			body.setTransform(platform.z() / 32, (platform.A() + (platform.D() + D()) / 2) / 32, 0);
			body.setLinearVelocity(0, 0);
			if ((rideTime -= seconds) <= 0) {
				platform = null;
				for (org.andengine.c.a_2 button : buttons)
					button.f(true);
			}
		} else if (!dying && body.isActive()) {
			body.setLinearVelocity(move * 7, body.getLinearVelocity().y);
			if (move != 0)
				j(move < 0);
		}
	}

	public void jump() {
		if (!dying && platform == null && body.isActive() && Math.abs(body.getLinearVelocity().y) < 0.01f) {
			body.setLinearVelocity(body.getLinearVelocity().x, 17);
			GameManager.getInstance().jumpSound.e();
		}
	}

	public void setPowerState(int powerState) {
		this.powerState = powerState;
	}

	public void bounce() {
		body.setLinearVelocity(body.getLinearVelocity().x, 10);
	}

	public void startStarPower() {
		starTime = 10;
	}

	/** An enemy touched the player: a powered player loses a state (and is safe for 2 s), a small one dies. */
	public void hurt() {
		if (starTime > 0 || hurtTime > 0 || dying)
			return;
		if (powerState == 0) {
			die();
			return;
		}
		setPowerState(powerState - 1);
		hurtTime = 2;
		GameManager.getInstance().playerDecreaseSound.e();
	}

	/** The player jumps up and falls through the ground; the scene ends the level when the fall is over. */
	public void die() {
		if (dying)
			return;
		dying = true;
		move = 0;
		body.getFixtureList().first().setSensor(true);
		body.setLinearVelocity(0, 12);
	}

	/** The level is over: the player stops where it is. */
	public void freeze() {
		move = 0;
		body.setActive(false);
	}

	/** Rides the platform up for two seconds with the controls hidden. */
	public void ride(org.andengine.c.a_2 platform, org.andengine.c.a_2 left, org.andengine.c.a_2 right, org.andengine.c.a_2 jump) {
		this.platform = platform;
		buttons = new org.andengine.c.a_2[] { left, right, jump };
		for (org.andengine.c.a_2 button : buttons)
			button.f(false);
		rideTime = 2;
		move = 0;
	}
}
