package com.velriro.xgshapowei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.velriro.xgshapowei.activity.MainActivity;
import com.velriro.xgshapowei.fragment.Home_home_Fragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.backend();
	}

	@Test
	public void startShowsTitleAndHomeTab() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals("发现沙坡尾", ((TextView) main.findViewById(R.id.common_title)).getText().toString());
		assertEquals(101, main.getmCurrentFragment().getType());
		assertTrue(main.getmCurrentFragment().getmFragment() instanceof Home_home_Fragment2);
		assertTrue(main.getmCurrentFragment().getmFragment().isVisible());
	}
}
