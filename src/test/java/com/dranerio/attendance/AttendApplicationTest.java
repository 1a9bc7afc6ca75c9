package com.dranerio.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttendApplicationTest {
	@Test
	public void readsClientCredentialsAndHostsFromManifestAndStrings() {
		AttendApplication app = (AttendApplication) RuntimeEnvironment.getApplication();
		assertEquals("attendance-android", app.getAuthParam().getClientId());
		assertEquals("password", app.getAuthParam().getGrantType());
		assertTrue(app.getHost().startsWith("http://127.0.0.1:"));
	}
}
