// Stand-in for the engine's Entity: a node of the scene tree placed by its centre (y up), with size, scale, alpha, colour, z-index, update handlers and modifiers; no drawing.
package org.andengine.c;

import java.util.ArrayList;

public class a_2 implements b_2, org.andengine.c.c.d {
	private float mX, mY, mWidth, mHeight, mScale = 1, mAlpha = 1, mRotation;
	private int mZIndex;
	private boolean mVisible = true;
	private org.andengine.g.a.c.a_2 mColor;
	private a_2 mParent;
	private final ArrayList<a_2> mChildren = new ArrayList<>();
	private final ArrayList<org.andengine.b.b.c> mHandlers = new ArrayList<>();
	private final ArrayList<org.andengine.c.a.h> mModifiers = new ArrayList<>();

	public a_2() {
	}

	public a_2(float x, float y) {
		this(x, y, 0, 0);
	}

	public a_2(float x, float y, float width, float height) {
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
	}

	public float z() {
		return mX;
	}

	public float A() {
		return mY;
	}

	public float B() {
		return mWidth;
	}

	public float D() {
		return mHeight;
	}

	public void b(float x) {
		mX = x;
	}

	public void c(float y) {
		mY = y;
	}

	public void b(float x, float y) {
		mX = x;
		mY = y;
	}

	public void a(float width, float height) {
		mWidth = width;
		mHeight = height;
	}

	public void b(int zIndex) {
		mZIndex = zIndex;
	}

	public int S() {
		return mZIndex;
	}

	public void g(float scale) {
		mScale = scale;
	}

	public float O() {
		return mScale;
	}

	public void h(float alpha) {
		mAlpha = alpha;
	}

	public float Q() {
		return mAlpha;
	}

	public void i(float degrees) {
		mRotation = degrees;
	}

	public float N() {
		return mRotation;
	}

	public void a(org.andengine.g.a.c.a_2 color) {
		mColor = color;
	}

	public org.andengine.g.a.c.a_2 R() {
		return mColor;
	}

	public void f(boolean visible) {
		mVisible = visible;
	}

	public boolean G() {
		return mVisible;
	}

	public a_2 H() {
		return mParent;
	}

	public int I() {
		return mChildren.size();
	}

	public a_2 e(int index) {
		return mChildren.get(index);
	}

	public void c(b_2 child) {
		a_2 entity = (a_2) child;
		if (entity.mParent != null)
			throw new IllegalStateException("The entity already has a parent");
		entity.mParent = this;
		mChildren.add(entity);
	}

	public boolean e(b_2 child) {
		if (!mChildren.remove(child))
			return false;
		((a_2) child).mParent = null;
		return true;
	}

	public boolean E() {
		return mParent != null && mParent.e(this);
	}

	public void F() {
		for (a_2 child : mChildren)
			child.mParent = null;
		mChildren.clear();
	}

	public void P() {
		mChildren.sort((p, q) -> Integer.compare(p.mZIndex, q.mZIndex));
	}

	public void a(org.andengine.b.b.c handler) {
		mHandlers.add(handler);
	}

	public boolean b(org.andengine.b.b.c handler) {
		return mHandlers.remove(handler);
	}

	public void C() {
		mHandlers.clear();
	}

	public void a(org.andengine.c.a.h modifier) {
		mModifiers.add(modifier);
	}

	public boolean b(org.andengine.c.a.h modifier) {
		return mModifiers.remove(modifier);
	}

	public void J() {
		mModifiers.clear();
	}

	// One frame: update handlers, modifiers, then children.
	public void k(float seconds) {
		for (org.andengine.b.b.c handler : mHandlers.toArray(new org.andengine.b.b.c[0]))
			handler.a_(seconds);
		for (org.andengine.c.a.h modifier : mModifiers.toArray(new org.andengine.c.a.h[0])) {
			modifier.a(seconds, this);
			if (modifier.d())
				mModifiers.remove(modifier);
		}
		for (a_2 child : mChildren.toArray(new a_2[0]))
			child.k(seconds);
	}

	// Scene coordinates to local ones (origin at the bottom left corner).
	public float[] x(float x, float y) {
		if (mParent != null) {
			float[] p = mParent.x(x, y);
			x = p[0];
			y = p[1];
		}
		// Rotation is left out of this conversion and of y below, where the engine's
		// transformation also turns points by the entity's rotation.
		return new float[] { (x - mX) / mScale + mWidth / 2, (y - mY) / mScale + mHeight / 2 };
	}

	// Local coordinates to scene ones.
	public float[] y(float x, float y) {
		float px = mX + (x - mWidth / 2) * mScale, py = mY + (y - mHeight / 2) * mScale;
		return mParent == null ? new float[] { px, py } : mParent.y(px, py);
	}

	public boolean w(float x, float y) {
		float[] p = x(x, y);
		return p[0] >= 0 && p[0] <= mWidth && p[1] >= 0 && p[1] <= mHeight;
	}

	private float[] bounds() {
		float[] p = y(0, 0), q = y(mWidth, mHeight);
		return new float[] { Math.min(p[0], q[0]), Math.min(p[1], q[1]), Math.max(p[0], q[0]), Math.max(p[1], q[1]) };
	}

	public boolean a(b_2 other) {
		float[] p = bounds(), q = ((a_2) other).bounds();
		// Only unrotated bounding boxes are compared, unlike the engine, which tests the
		// rectangles turned by their rotation.
		return p[0] < q[2] && q[0] < p[2] && p[1] < q[3] && q[1] < p[3];
	}

	public boolean a(org.andengine.b.a.b camera) {
		float[] p = bounds();
		float w = camera.i() / 2, h = camera.j() / 2;
		return p[2] < camera.m() - w || p[0] > camera.m() + w || p[3] < camera.n() - h || p[1] > camera.n() + h;
	}

	@Override
	public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
		return false;
	}
}
