// Stand-in for the engine's Text: its size follows the text and the font size; the first text sets the capacity.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.a_2 {
	private final org.andengine.opengl.a.a_2 font;
	private final int capacity;
	private CharSequence text;

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, org.andengine.opengl.d.e vbom) {
		this(x, y, font, text, null, vbom);
	}

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, c options, org.andengine.opengl.d.e vbom) {
		super(x, y);
		this.font = font;
		capacity = text.length();
		a(text);
	}

	public void a(CharSequence text) {
		if (text.length() > capacity)
			throw new IllegalArgumentException("Text longer than its capacity: " + text);
		this.text = text;
		a(text.length() * font.a * 0.6f, font.a);
	}

	public CharSequence V() {
		return text;
	}
}
