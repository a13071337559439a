/*
 * Stand-in for the device's native TTS library libDreTTS_jni.so, bound to the class
 * com.evmelin.dreye.DreTTS. It is no synthesiser: synthText hands the text to Debian's espeak-ng
 * program, which writes a WAV at the path initTTS was given (the app passes DreRunInfo.ttsPath
 * there), in the language, role, speed, pitch and volume set through setParam. Only the methods
 * the app calls are here. The resource file named by the second argument of initTTS is not read.
 */
#include <jni.h>
#include <fcntl.h>
#include <spawn.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/wait.h>
#include <unistd.h>
#include <errno.h>

extern char **environ;

/* error codes and parameter ids, as DreTTS declares them */
#define ivTTS_ERR_OK					0x0000
#define ivTTS_ERR_FAILED				0xFFFF
#define ivTTS_ERR_INVALID_HANDLE		0x8002
#define ivTTS_ERR_INVALID_PARAMETER		0x8003
#define ivTTS_ERR_INVALID_PARAM_ID		0x8006
#define ivTTS_ERR_INVALID_PARAM_VALUE	0x8007

#define ivTTS_PARAM_LANGUAGE			0x0100
#define ivTTS_PARAM_ROLE				0x0500
#define ivTTS_PARAM_VOICE_SPEED			0x0502
#define ivTTS_PARAM_VOICE_PITCH			0x0503
#define ivTTS_PARAM_VOLUME				0x0504

#define ivTTS_LANGUAGE_CHINESE			1
#define ivTTS_LANGUAGE_ENGLISH			2

#define ivTTS_ROLE_XIAOMEI				15	/* the callers' Cantonese button */

/* The engine's state: the WAV path is NULL until initTTS and after destroy. */
static char *wavPath;
static int language;	/* 0 until set: then the text picks it */
static int role;
static int speed;
static int pitch;
static int volume;

/* Roles whose names are men's names get a male voice; every other role a female one. */
static int isMaleRole(int r)
{
	switch (r)
	{
	case 1:		/* TIANCHANG */
	case 4:		/* XIAOFENG */
	case 12:	/* LAOMA */
	case 13:	/* BUSH */
	case 17:	/* JOHN */
	case 51:	/* JIUXU */
	case 52:	/* DUOXU */
		return 1;
	default:
		return 0;
	}
}

/* Maps -32768..32767 (0 normal) onto lo..hi with mid as normal. */
static int scale(int v, int lo, int mid, int hi)
{
	if (v < 0)
		return mid + (int) ((long) v * (mid - lo) / 32768);
	return mid + (int) ((long) v * (hi - mid) / 32767);
}

JNIEXPORT jshort JNICALL Java_com_evmelin_dreye_DreTTS_initTTS(JNIEnv *env, jobject obj,
		jstring pszIniPath, jstring szLicence)
{
	const char *p;

	if (pszIniPath == NULL)
		return (jshort) ivTTS_ERR_INVALID_PARAMETER;
	p = (*env)->GetStringUTFChars(env, pszIniPath, NULL);
	if (p == NULL)
		return (jshort) ivTTS_ERR_FAILED;
	free(wavPath);
	wavPath = strdup(p);
	(*env)->ReleaseStringUTFChars(env, pszIniPath, p);
	language = 0;
	role = 0;
	speed = 0;
	pitch = 0;
	volume = 0;
	return wavPath != NULL ? ivTTS_ERR_OK : (jshort) ivTTS_ERR_FAILED;
}

JNIEXPORT jshort JNICALL Java_com_evmelin_dreye_DreTTS_setParam(JNIEnv *env, jobject obj,
		jint nOptID, jint nValue)
{
	if (wavPath == NULL)
		return (jshort) ivTTS_ERR_INVALID_HANDLE;
	switch (nOptID)
	{
	case ivTTS_PARAM_LANGUAGE:
		if (nValue != ivTTS_LANGUAGE_CHINESE && nValue != ivTTS_LANGUAGE_ENGLISH)
			return (jshort) ivTTS_ERR_INVALID_PARAM_VALUE;
		language = nValue;
		return ivTTS_ERR_OK;
	case ivTTS_PARAM_ROLE:
		if (nValue <= 0)
			return (jshort) ivTTS_ERR_INVALID_PARAM_VALUE;
		role = nValue;
		return ivTTS_ERR_OK;
	case ivTTS_PARAM_VOICE_SPEED:
	case ivTTS_PARAM_VOICE_PITCH:
	case ivTTS_PARAM_VOLUME:
		if (nValue < -32768 || nValue > 32767)
			return (jshort) ivTTS_ERR_INVALID_PARAM_VALUE;
		if (nOptID == ivTTS_PARAM_VOICE_SPEED)
			speed = nValue;
		else if (nOptID == ivTTS_PARAM_VOICE_PITCH)
			pitch = nValue;
		else
			volume = nValue;
		return ivTTS_ERR_OK;
	default:
		return (jshort) ivTTS_ERR_INVALID_PARAM_ID;
	}
}

JNIEXPORT jshort JNICALL Java_com_evmelin_dreye_DreTTS_synthText(JNIEnv *env, jobject obj,
		jstring szText)
{
	const char *text;
	const char *base;
	char voice[16];
	char sp[16];
	char pi[16];
	char am[16];
	char *argv[14];
	int lang = language;
	int i;
	int status;
	pid_t pid;
	posix_spawn_file_actions_t fa;
	struct stat st;

	if (wavPath == NULL)
		return (jshort) ivTTS_ERR_INVALID_HANDLE;
	if (szText == NULL)
		return (jshort) ivTTS_ERR_INVALID_PARAMETER;
	text = (*env)->GetStringUTFChars(env, szText, NULL);
	if (text == NULL)
		return (jshort) ivTTS_ERR_FAILED;

	if (lang == 0)
	{
		lang = ivTTS_LANGUAGE_ENGLISH;
		for (i = 0; text[i] != 0; i++)
		{
			if ((unsigned char) text[i] >= 0x80)
			{
				lang = ivTTS_LANGUAGE_CHINESE;
				break;
			}
		}
	}
	if (lang == ivTTS_LANGUAGE_ENGLISH)
		base = "en-us";
	else if (role == ivTTS_ROLE_XIAOMEI)
		base = "yue";
	else
		base = "cmn";
	snprintf(voice, sizeof voice, "%s+%s", base, isMaleRole(role) ? "m3" : "f3");
	snprintf(sp, sizeof sp, "%d", scale(speed, 80, 175, 450));
	snprintf(pi, sizeof pi, "%d", scale(pitch, 0, 50, 99));
	snprintf(am, sizeof am, "%d", scale(volume, 0, 100, 200));

	i = 0;
	argv[i++] = "espeak-ng";
	argv[i++] = "-w";
	argv[i++] = wavPath;
	argv[i++] = "-v";
	argv[i++] = voice;
	argv[i++] = "-s";
	argv[i++] = sp;
	argv[i++] = "-p";
	argv[i++] = pi;
	argv[i++] = "-a";
	argv[i++] = am;
	argv[i++] = "--";
	argv[i++] = (char *) text;
	argv[i] = NULL;

	/* A failed run must not leave the last text's speech behind to be played again. */
	unlink(wavPath);
	posix_spawn_file_actions_init(&fa);
	posix_spawn_file_actions_addopen(&fa, 0, "/dev/null", O_RDONLY, 0);
	posix_spawn_file_actions_addopen(&fa, 1, "/dev/null", O_WRONLY, 0);
	status = posix_spawnp(&pid, "espeak-ng", &fa, NULL, argv, environ);
	posix_spawn_file_actions_destroy(&fa);
	(*env)->ReleaseStringUTFChars(env, szText, text);
	if (status != 0)
		return (jshort) ivTTS_ERR_FAILED;
	while (waitpid(pid, &status, 0) == -1)
	{
		if (errno != EINTR)
			return (jshort) ivTTS_ERR_FAILED;
	}
	if (!WIFEXITED(status) || WEXITSTATUS(status) != 0)
		return (jshort) ivTTS_ERR_FAILED;
	/* espeak-ng exits 0 even when it cannot write the file, so look for a WAV header at least */
	if (stat(wavPath, &st) != 0 || st.st_size <= 44)
		return (jshort) ivTTS_ERR_FAILED;
	return ivTTS_ERR_OK;
}

JNIEXPORT jshort JNICALL Java_com_evmelin_dreye_DreTTS_destroy(JNIEnv *env, jobject obj)
{
	if (wavPath == NULL)
		return (jshort) ivTTS_ERR_INVALID_HANDLE;
	free(wavPath);
	wavPath = NULL;
	return ivTTS_ERR_OK;
}
