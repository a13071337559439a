/*
 * Stand-in for the device's native dictionary engine, libDreEngine_jni.so, which is not to be
 * had. It implements, for com.evmelin.dreye.DreEngine, only the native methods the app calls,
 * reading its own plain dictionary files. Built from the .c files in stubs/engine:
 *   gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux stubs/engine/dreengine.c
 *       -o target/native/libDreEngine_jni.so
 * Sample data: stubs/data (written by stubs/data/make_samples.py).
 *
 * FOLDER. initEngine(folder, id) gets DreRunInfo.parsePath(id & 0xF7FF), that is
 * prefixPath + "%04X/" (dictionary 0 -> Database/0000/, 20 -> Database/0014/,
 * 2076 -> Database/001C/). The id itself is not needed. One dictionary is open at a time, as
 * the app holds one engine; an initEngine that fails (null or unreadable folder) returns -1
 * and leaves the open dictionary as it was.
 *
 * MANIFEST. The folder's Database.DOC names the lists, one line per direction:
 *   <direction 0|1> <list file> <charset>
 * for example "0 01010201.dat GBK". The charset is a Java charset name: the one
 * DreRunInfo.encodeTransfer decodes that direction's word lists with; keys are turned into it.
 * (contentFormat reads every definition as GBK, so the Oxford English-Chinese list has
 * ISO-8859-1 headwords, kept to ASCII, and GBK definitions.) Lines starting with '#' are
 * comments. A direction without a line has no entries. The folder's other files (.cod, .idx,
 * .dec, dictMgr.ebd) only have to exist for DreRunInfo.isDatabaseExist.
 *
 * LIST FILE. Text in the list's charset, lines ended by LF or CR LF:
 *   #...       comment (at the start of a line; so no headword starts with '#')
 *   (blank)    ignored
 *   =N         the following fields belong to sub-page N (1..9) of the current entry
 *   ~Xtext     a field with tag X, as the app's contentFormat reads it (page 0 unless after =N)
 *   other      a headword; it starts a new entry
 * For example:
 *   apple
 *   ~M&p@l
 *   ~In. <Chinese>
 *   =4
 *   ~Qfruit
 *   ~*<"antonym" heading, GBK B7 B4 ...>
 *   ~Qvegetable
 * Entries are kept sorted: ASCII letters compare case-insensitively, other bytes by value (a
 * two-byte character of GBK, Big5 or Shift_JIS as a unit), ties by bytes. Where two entries
 * have the same headword bytes, the later one in the file wins.
 *
 * WHAT THE METHODS RETURN (dir is the direction bit: 0 first list, 1 second list; several
 * callers pass it where the Java declaration names a buffer length, noted as "dir in ..."):
 *   initEngine(folder, id)          0, or -1 when the folder has no readable manifest or list
 *   destroy()                       closes the dictionary
 *   getKeyCount(dir)                number of entries
 *   getIndexByKey(key, len, dir)    index of the first entry at or after key (the nearest),
 *                                   clamped to 0..count-1, never -1; len is not needed
 *   getKeyWordLength(idx, dir)      byte length of that headword
 *   getWordListByIdx(start, count, out, outLen, dir)
 *                                   the headwords of the entries with index in
 *                                   [start, start+count) and 0..count-1, joined by '#' with no
 *                                   trailing '#', NUL-terminated; returns how many
 *   getDefineByKey(key, out, dir in outBuffLen)  definition of getIndexByKey(key)'s entry
 *   getDefineByIdx(idx, out, dir in outBuffLen)  definition of entry idx (clamped)
 *                                   "headword\r\n~Xtext\r\n~Ytext ... \r\n~", each field of
 *                                   page 0 after "\r\n", ended by "\r\n~"; NUL-terminated;
 *                                   returns its length (an empty list gives "\r\n~")
 *   isExistSubPage(page, idx, dir in charCompareType)  the entry has sub-page page
 *   getSubPageSize(page, idx, dir in charCompareType)  its byte length, 0 when absent
 *   getSubPage(page, idx, out, dir in nBuffLen)        "\r\n~Xtext ... \r\n~" from the =page
 *                                   fields, NUL-terminated; returns its length
 *   isSCwildcard(key, dir)          the key holds '*' or '?'
 *   scWildcard(key, out, max, type, dir in nMaxMatch)
 *                                   headwords matching the key ('*' any run, '?' one
 *                                   character, ASCII case-insensitive), in list order
 *   isSCcorrect(key, len, dir in index)  the key is a word of Latin letters (and ' - . space)
 *                                   that is not a headword, so a correction can be offered
 *   scCorrect(key, out, max, dir in nKeyType)
 *                                   headwords within edit distance 1 (keys up to 4 bytes) or
 *                                   2 (longer), counting a swap of neighbours as 1, closest first
 *     Both sc* write up to max (and as many as fit in out) 31-byte records, each a headword
 *     NUL-padded (longer headwords are left out), and return the count.
 *   getTone(bytes, n, codes)        reads n phonetic bytes (an M or N field, where the caller
 *                                   has turned each '?' into FA 20) and writes phoneme codes
 *                                   0x00..0x34 ended by 0x2C; returns the number before 0x2C.
 *                                   The symbols, code 0x00 upwards (longest match first):
 *                                   d n r s t i2 @ A b f u e dr tr u: dZ ks l AI m o: O w p v i1
 *                                   z i: OI j e@ I@ D G I k o U E g & 3: U@ T h / space ( ) ei
 *                                   a: : aI. 'h' is 0x2C, so it ends the display. FA 20 and any
 *                                   byte that spells no symbol are skipped.
 *   addNewWord(path)                imports a new-word file: a first line "WNBE <direction>"
 *                                   (e.g. "WNBE 0"), then entries in the list format and
 *                                   charset of that direction. They are appended to that
 *                                   direction's list file, so they stay after the engine is
 *                                   opened again, and the list is read again (a headword
 *                                   already there gets the new definition). Returns 0, 1 when
 *                                   the file holds no entry, -1 when it cannot be read, has no
 *                                   such header, or no dictionary with that direction is open.
 * Keys arrive as Java Strings and are turned into the list's charset with
 * String.getBytes(charset), so they compare with the file's bytes; a key ends at its first NUL.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

#define MAX_PAGE 9
#define RECORD 31

typedef struct
{
	unsigned char *key;
	int keyLen;
	unsigned char *page[MAX_PAGE + 1];
	int pageLen[MAX_PAGE + 1];
	int seq;
} Entry;

typedef struct
{
	char file[1024];
	char charset[64];
	int dbcs;
	Entry *entry;
	int count;
	int cap;
	int present;
} List;

typedef struct
{
	unsigned char *data;
	int len;
	int cap;
} Buf;

static List lists[2];

/* ---- helpers ---- */

static void bufAdd(Buf *b, const void *p, int n)
{
	if (b->len + n + 1 > b->cap)
	{
		b->cap = (b->len + n + 1) * 2;
		b->data = realloc(b->data, b->cap);
	}
	memcpy(b->data + b->len, p, n);
	b->len += n;
	b->data[b->len] = 0;
}

static unsigned char *readFile(const char *path, int *len)
{
	FILE *f = fopen(path, "rb");
	unsigned char *data;
	long n;
	if (f == NULL)
	{
		return NULL;
	}
	fseek(f, 0, SEEK_END);
	n = ftell(f);
	fseek(f, 0, SEEK_SET);
	data = n >= 0 ? malloc(n + 1) : NULL;
	if (data == NULL || fread(data, 1, n, f) != (size_t) n)
	{
		free(data);
		fclose(f);
		return NULL;
	}
	fclose(f);
	data[n] = 0;
	*len = (int) n;
	return data;
}

static int fold(int c)
{
	return (c >= 'A' && c <= 'Z') ? c + 32 : c;
}

static int isLead(int c, int dbcs)
{
	return dbcs && c >= 0x81 && c <= 0xFE && !(dbcs == 2 && c >= 0xA1 && c <= 0xDF);
}

static int charLen(const unsigned char *s, int n, int dbcs)
{
	return (n >= 2 && isLead(s[0], dbcs)) ? 2 : 1;
}

/* Dictionary order: ASCII case folded, a two-byte character compared as a unit. */
static int cmpFold(const unsigned char *a, int an, const unsigned char *b, int bn, int dbcs)
{
	int i = 0;
	while (i < an && i < bn)
	{
		int ca = a[i];
		int cb = b[i];
		if (isLead(ca, dbcs) && ca == cb && i + 1 < an && i + 1 < bn)
		{
			if (a[i + 1] != b[i + 1])
			{
				return a[i + 1] - b[i + 1];
			}
			i += 2;
			continue;
		}
		if (fold(ca) != fold(cb))
		{
			return fold(ca) - fold(cb);
		}
		i++;
	}
	return an - bn;
}

static int sortDbcs;

static int cmpEntry(const void *x, const void *y)
{
	const Entry *a = x;
	const Entry *b = y;
	int r = cmpFold(a->key, a->keyLen, b->key, b->keyLen, sortDbcs);
	if (r == 0)
	{
		int n = a->keyLen < b->keyLen ? a->keyLen : b->keyLen;
		r = memcmp(a->key, b->key, n);
		if (r == 0)
		{
			r = a->keyLen - b->keyLen;
		}
	}
	return r != 0 ? r : a->seq - b->seq;
}

static void freeEntry(Entry *e)
{
	int p;
	free(e->key);
	for (p = 0; p <= MAX_PAGE; p++)
	{
		free(e->page[p]);
	}
}

static void freeList(List *l)
{
	int i;
	for (i = 0; i < l->count; i++)
	{
		freeEntry(&l->entry[i]);
	}
	free(l->entry);
	memset(l, 0, sizeof(*l));
}

static void finishEntry(List *l, Buf *pages, const unsigned char *key, int keyLen)
{
	Entry *e;
	int p;
	if (l->count == l->cap)
	{
		l->cap = l->cap ? l->cap * 2 : 16;
		l->entry = realloc(l->entry, l->cap * sizeof(Entry));
	}
	e = &l->entry[l->count];
	memset(e, 0, sizeof(*e));
	e->seq = l->count++;
	e->key = malloc(keyLen + 1);
	memcpy(e->key, key, keyLen);
	e->key[keyLen] = 0;
	e->keyLen = keyLen;
	for (p = 0; p <= MAX_PAGE; p++)
	{
		if (p == 0 || pages[p].len > 0)
		{
			bufAdd(&pages[p], "\r\n~", 3);
			e->page[p] = pages[p].data;
			e->pageLen[p] = pages[p].len;
		}
		else
		{
			free(pages[p].data);
		}
		memset(&pages[p], 0, sizeof(Buf));
	}
}

/* Adds the entries of text to l; returns how many. */
static int parseEntries(List *l, const unsigned char *text, int len)
{
	Buf pages[MAX_PAGE + 1];
	const unsigned char *key = NULL;
	int keyLen = 0;
	int page = 0;
	int before = l->count;
	int pos = 0;
	memset(pages, 0, sizeof(pages));
	while (pos < len)
	{
		const unsigned char *line = text + pos;
		const unsigned char *nl = memchr(line, '\n', len - pos);
		int n = nl ? (int) (nl - line) : len - pos;
		pos += n + 1;
		if (n > 0 && line[n - 1] == '\r')
		{
			n--;
		}
		if (n == 0 || line[0] == '#')
		{
			continue;
		}
		if (line[0] == '=')
		{
			int p = atoi((const char *) line + 1);
			page = (p >= 1 && p <= MAX_PAGE) ? p : page;
			continue;
		}
		if (line[0] == '~')
		{
			if (key != NULL)
			{
				bufAdd(&pages[page], "\r\n", 2);
				bufAdd(&pages[page], line, n);
			}
			continue;
		}
		if (key != NULL)
		{
			finishEntry(l, pages, key, keyLen);
		}
		key = line;
		keyLen = n;
		page = 0;
		bufAdd(&pages[0], line, n);
	}
	if (key != NULL)
	{
		finishEntry(l, pages, key, keyLen);
	}
	return l->count - before;
}

static int loadList(List *l, const char *file, const char *charset)
{
	int len;
	int i;
	int kept = 0;
	unsigned char *text = readFile(file, &len);
	memset(l, 0, sizeof(*l));
	if (text == NULL)
	{
		return -1;
	}
	snprintf(l->file, sizeof(l->file), "%s", file);
	snprintf(l->charset, sizeof(l->charset), "%s", charset);
	l->dbcs = (strncasecmp(charset, "GB", 2) == 0 || strncasecmp(charset, "Big5", 4) == 0) ? 1
		: (strcasecmp(charset, "Shift_JIS") == 0 || strcasecmp(charset, "MS932") == 0
			|| strcasecmp(charset, "windows-31j") == 0) ? 2 : 0;
	l->present = 1;
	parseEntries(l, text, len);
	free(text);
	sortDbcs = l->dbcs;
	qsort(l->entry, l->count, sizeof(Entry), cmpEntry);
	/* equal headwords sit together in file order: keep the last of each run */
	for (i = 0; i < l->count; i++)
	{
		if (i + 1 < l->count && l->entry[i].keyLen == l->entry[i + 1].keyLen
			&& memcmp(l->entry[i].key, l->entry[i + 1].key, l->entry[i].keyLen) == 0)
		{
			freeEntry(&l->entry[i]);
			continue;
		}
		l->entry[kept++] = l->entry[i];
	}
	l->count = kept;
	return 0;
}

static List *list(int dir)
{
	return &lists[dir & 1];
}

static int lowerBound(const List *l, const unsigned char *key, int keyLen)
{
	int lo = 0;
	int hi = l->count;
	while (lo < hi)
	{
		int mid = (lo + hi) / 2;
		if (cmpFold(l->entry[mid].key, l->entry[mid].keyLen, key, keyLen, l->dbcs) < 0)
		{
			lo = mid + 1;
		}
		else
		{
			hi = mid;
		}
	}
	return lo;
}

static int nearest(const List *l, const unsigned char *key, int keyLen)
{
	int i = lowerBound(l, key, keyLen);
	return i >= l->count ? (l->count > 0 ? l->count - 1 : 0) : i;
}

static Entry *entryAt(const List *l, int idx)
{
	if (l->count == 0)
	{
		return NULL;
	}
	if (idx < 0)
	{
		idx = 0;
	}
	if (idx >= l->count)
	{
		idx = l->count - 1;
	}
	return &l->entry[idx];
}

/* The key in the list's charset, NUL-terminated and ending at its first NUL, as the engine reads
 * a C string (a key decoded from a whole zero-padded buffer carries trailing NULs); free() it. */
static unsigned char *keyBytes(JNIEnv *env, jstring key, const List *l, int *len)
{
	unsigned char *out = NULL;
	jbyteArray arr = NULL;
	*len = 0;
	if (key != NULL)
	{
		jclass cls = (*env)->GetObjectClass(env, key);
		jmethodID mid = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
		jstring cs = (*env)->NewStringUTF(env, l->charset[0] ? l->charset : "GBK");
		if (mid != NULL && cs != NULL)
		{
			arr = (*env)->CallObjectMethod(env, key, mid, cs);
		}
		if ((*env)->ExceptionCheck(env))
		{
			(*env)->ExceptionClear(env);
			arr = NULL;
		}
		if (arr != NULL)
		{
			*len = (*env)->GetArrayLength(env, arr);
			out = malloc(*len + 1);
			(*env)->GetByteArrayRegion(env, arr, 0, *len, (jbyte *) out);
			(*env)->DeleteLocalRef(env, arr);
		}
		else
		{
			const char *u = (*env)->GetStringUTFChars(env, key, NULL);
			*len = (int) strlen(u);
			out = malloc(*len + 1);
			memcpy(out, u, *len);
			(*env)->ReleaseStringUTFChars(env, key, u);
		}
		(*env)->DeleteLocalRef(env, cs);
		(*env)->DeleteLocalRef(env, cls);
	}
	if (out == NULL)
	{
		out = malloc(1);
	}
	out[*len] = 0;
	*len = (int) strlen((char *) out);
	return out;
}

/* Copies n bytes and a NUL into the Java array, as far as it holds them; returns the bytes copied. */
static int putBytes(JNIEnv *env, jbyteArray out, const void *data, int n)
{
	int cap = out ? (*env)->GetArrayLength(env, out) : 0;
	const jbyte nul = 0;
	if (cap <= 0)
	{
		return 0;
	}
	if (n > cap - 1)
	{
		n = cap - 1;
	}
	(*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *) data);
	(*env)->SetByteArrayRegion(env, out, n, 1, &nul);
	return n;
}

static int putDefinition(JNIEnv *env, jbyteArray out, const Entry *e)
{
	return e ? putBytes(env, out, e->page[0], e->pageLen[0]) : putBytes(env, out, "\r\n~", 3);
}

/* Writes the headwords of l whose indexes are in idx[0..n) as 31-byte records; returns how many. */
static int putRecords(JNIEnv *env, jbyteArray out, const List *l, const int *idx, int n, int max)
{
	int cap = out ? (*env)->GetArrayLength(env, out) / RECORD : 0;
	int written = 0;
	int i;
	for (i = 0; i < n && written < max && written < cap; i++)
	{
		unsigned char rec[RECORD];
		const Entry *e = &l->entry[idx[i]];
		memset(rec, 0, RECORD);
		memcpy(rec, e->key, e->keyLen);
		(*env)->SetByteArrayRegion(env, out, written * RECORD, RECORD, (const jbyte *) rec);
		written++;
	}
	return written;
}

static int wildMatch(const unsigned char *p, int pn, const unsigned char *s, int sn, int dbcs)
{
	int pl;
	int sl;
	if (pn == 0)
	{
		return sn == 0;
	}
	if (p[0] == '*')
	{
		int k = 0;
		for (;;)
		{
			if (wildMatch(p + 1, pn - 1, s + k, sn - k, dbcs))
			{
				return 1;
			}
			if (k >= sn)
			{
				return 0;
			}
			k += charLen(s + k, sn - k, dbcs);
		}
	}
	if (sn == 0)
	{
		return 0;
	}
	sl = charLen(s, sn, dbcs);
	if (p[0] == '?')
	{
		return wildMatch(p + 1, pn - 1, s + sl, sn - sl, dbcs);
	}
	pl = charLen(p, pn, dbcs);
	if (pl != sl || (sl == 1 ? fold(p[0]) != fold(s[0]) : memcmp(p, s, 2) != 0))
	{
		return 0;
	}
	return wildMatch(p + pl, pn - pl, s + sl, sn - sl, dbcs);
}

/* Edit distance with a swap of neighbours counting 1, ASCII case folded. */
static int editDistance(const unsigned char *a, int an, const unsigned char *b, int bn)
{
	int *d = malloc((an + 1) * (bn + 1) * sizeof(int));
	int i;
	int j;
	int r;
#define D(x, y) d[(x) * (bn + 1) + (y)]
	for (i = 0; i <= an; i++)
	{
		D(i, 0) = i;
	}
	for (j = 0; j <= bn; j++)
	{
		D(0, j) = j;
	}
	for (i = 1; i <= an; i++)
	{
		for (j = 1; j <= bn; j++)
		{
			int cost = fold(a[i - 1]) != fold(b[j - 1]);
			int v = D(i - 1, j) + 1;
			if (D(i, j - 1) + 1 < v)
			{
				v = D(i, j - 1) + 1;
			}
			if (D(i - 1, j - 1) + cost < v)
			{
				v = D(i - 1, j - 1) + cost;
			}
			if (i > 1 && j > 1 && fold(a[i - 1]) == fold(b[j - 2]) && fold(a[i - 2]) == fold(b[j - 1])
				&& D(i - 2, j - 2) + 1 < v)
			{
				v = D(i - 2, j - 2) + 1;
			}
			D(i, j) = v;
		}
	}
	r = D(an, bn);
#undef D
	free(d);
	return r;
}

static int isLatinWord(const unsigned char *k, int n)
{
	int i;
	int letters = 0;
	for (i = 0; i < n; i++)
	{
		if (fold(k[i]) >= 'a' && fold(k[i]) <= 'z')
		{
			letters++;
		}
		else if (k[i] != '\'' && k[i] != '-' && k[i] != '.' && k[i] != ' ')
		{
			return 0;
		}
	}
	return letters > 0;
}

/* ---- JNI methods ---- */

JNIEXPORT jint JNICALL Java_com_evmelin_dreye_DreEngine_initEngine(JNIEnv *env, jobject thiz,
	jstring folder, jint id)
{
	List fresh[2];
	char dir[1024];
	char file[2048];
	unsigned char *manifest;
	int len;
	int pos = 0;
	int ok = 0;
	int bad = 0;
	const char *s;
	if (folder == NULL)
	{
		return -1;
	}
	s = (*env)->GetStringUTFChars(env, folder, NULL);
	snprintf(dir, sizeof(dir), "%s", s);
	(*env)->ReleaseStringUTFChars(env, folder, s);
	snprintf(file, sizeof(file), "%s/Database.DOC", dir);
	manifest = readFile(file, &len);
	if (manifest == NULL)
	{
		return -1;
	}
	memset(fresh, 0, sizeof(fresh));
	while (pos < len)
	{
		char *line = (char *) manifest + pos;
		char *nl = memchr(line, '\n', len - pos);
		int d;
		char name[1024];
		char charset[64];
		if (nl != NULL)
		{
			*nl = 0;
		}
		pos += (int) strlen(line) + 1;
		if (line[0] == '#' || sscanf(line, "%d %1023s %63s", &d, name, charset) != 3 || (d & ~1) != 0)
		{
			continue;
		}
		snprintf(file, sizeof(file), "%s/%s", dir, name);
		freeList(&fresh[d]);
		if (loadList(&fresh[d], file, charset) == 0)
		{
			ok = 1;
		}
		else
		{
			bad = 1;
		}
	}
	free(manifest);
	if (!ok || bad)
	{
		freeList(&fresh[0]);
		freeList(&fresh[1]);
		return -1;
	}
	freeList(&lists[0]);
	freeList(&lists[1]);
	lists[0] = fresh[0];
	lists[1] = fresh[1];
	return 0;
}

JNIEXPORT void JNICALL Java_com_evmelin_dreye_DreEngine_destroy(JNIEnv *env, jobject thiz)
{
	freeList(&lists[0]);
	freeList(&lists[1]);
}

JNIEXPORT jint JNICALL Java_com_evmelin_dreye_DreEngine_getKeyCount(JNIEnv *env, jobject thiz, jint dir)
{
	return list(dir)->count;
}

JNIEXPORT jint JNICALL Java_com_evmelin_dreye_DreEngine_getIndexByKey(JNIEnv *env, jobject thiz,
	jstring key, jint keyLen, jint dir)
{
	const List *l = list(dir);
	int n;
	unsigned char *k = keyBytes(env, key, l, &n);
	int idx = nearest(l, k, n);
	free(k);
	return idx;
}

JNIEXPORT jint JNICALL Java_com_evmelin_dreye_DreEngine_getKeyWordLength(JNIEnv *env, jobject thiz,
	jint idx, jint dir)
{
	const Entry *e = entryAt(list(dir), idx);
	return e ? e->keyLen : 0;
}

JNIEXPORT jint JNICALL Java_com_evmelin_dreye_DreEngine_getWordListByIdx(JNIEnv *env, jobject thiz,
	jint start, jint count, jbyteArray out, jint outLen, jint dir)
{
	const List *l = list(dir);
	int cap = out ? (*env)->GetArrayLength(env, out) : 0;
	long from = start < 0 ? 0 : start;
	long to = (long) start + count;
	Buf b = { NULL, 0, 0 };
	int words = 0;
	long i;
	if (outLen < cap)
	{
		cap = outLen;
	}
	if (to > l->count)
	{
		to = l->count;
	}
	for (i = from; i < to; i++)
	{
		const Entry *e = &l->entry[i];
		if (b.len + (words > 0) + e->keyLen + 1 > cap)
		{
			break;
		}
		if (words > 0)
		{
			bufAdd(&b, "#", 1);
		}
		bufAdd(&b, e->key, e->keyLen);
		words++;
	}
	putBytes(env, out, b.data ? b.data : (unsigned char *) "", b.len);
	free(b.data);
	return words;
}

JNIEXPORT jint JNICALL Java_com_evmelin_dreye_DreEngine_getDefineByKey(JNIEnv *env, jobject thiz,
	jstring key, jbyteArray out, jint dir)
{
	const List *l = list(dir);
	int n;
	unsigned char *k = keyBytes(env, key, l, &n);
	const Entry *e = entryAt(l, nearest(l, k, n));
	free(k);
	return putDefinition(env, out, e);
}

JNIEXPORT jint JNICALL Java_com_evmelin_dreye_DreEngine_getDefineByIdx(JNIEnv *env, jobject thiz,
	jint idx, jbyteArray out, jint dir)
{
	return putDefinition(env, out, entryAt(list(dir), idx));
}

static const Entry *subPageEntry(int page, int idx, int dir)
{
	const List *l = list(dir);
	if (page < 1 || page > MAX_PAGE || idx < 0 || idx >= l->count || l->entry[idx].page[page] == NULL)
	{
		return NULL;
	}
	return &l->entry[idx];
}

JNIEXPORT jboolean JNICALL Java_com_evmelin_dreye_DreEngine_isExistSubPage(JNIEnv *env, jobject thiz,
	jint page, jint idx, jint dir)
{
	return subPageEntry(page, idx, dir) != NULL;
}

JNIEXPORT jint JNICALL Java_com_evmelin_dreye_DreEngine_getSubPageSize(JNIEnv *env, jobject thiz,
	jint page, jint idx, jint dir)
{
	const Entry *e = subPageEntry(page, idx, dir);
	return e ? e->pageLen[page] : 0;
}

JNIEXPORT jint JNICALL Java_com_evmelin_dreye_DreEngine_getSubPage(JNIEnv *env, jobject thiz,
	jint page, jint idx, jbyteArray out, jint dir)
{
	const Entry *e = subPageEntry(page, idx, dir);
	return e ? putBytes(env, out, e->page[page], e->pageLen[page]) : putBytes(env, out, "", 0);
}

JNIEXPORT jboolean JNICALL Java_com_evmelin_dreye_DreEngine_isSCwildcard(JNIEnv *env, jobject thiz,
	jstring key, jint dir)
{
	int n;
	unsigned char *k = keyBytes(env, key, list(dir), &n);
	int wild = memchr(k, '*', n) != NULL || memchr(k, '?', n) != NULL;
	free(k);
	return wild;
}

JNIEXPORT jint JNICALL Java_com_evmelin_dreye_DreEngine_scWildcard(JNIEnv *env, jobject thiz,
	jstring key, jbyteArray out, jint max, jint keyType, jint dir)
{
	const List *l = list(dir);
	int n;
	unsigned char *k = keyBytes(env, key, l, &n);
	int *idx = malloc((l->count + 1) * sizeof(int));
	int found = 0;
	int i;
	int written;
	for (i = 0; i < l->count; i++)
	{
		if (l->entry[i].keyLen < RECORD && wildMatch(k, n, l->entry[i].key, l->entry[i].keyLen, l->dbcs))
		{
			idx[found++] = i;
		}
	}
	written = putRecords(env, out, l, idx, found, max);
	free(idx);
	free(k);
	return written;
}

JNIEXPORT jboolean JNICALL Java_com_evmelin_dreye_DreEngine_isSCcorrect(JNIEnv *env, jobject thiz,
	jstring key, jint len, jint dir)
{
	const List *l = list(dir);
	int n;
	unsigned char *k = keyBytes(env, key, l, &n);
	int i = lowerBound(l, k, n);
	int known = i < l->count && cmpFold(l->entry[i].key, l->entry[i].keyLen, k, n, l->dbcs) == 0;
	int latin = isLatinWord(k, n);
	free(k);
	return latin && !known;
}

static int cmpCandidate(const void *x, const void *y)
{
	const int *a = x;
	const int *b = y;
	return a[0] != b[0] ? a[0] - b[0] : a[1] - b[1];
}

JNIEXPORT jint JNICALL Java_com_evmelin_dreye_DreEngine_scCorrect(JNIEnv *env, jobject thiz,
	jstring key, jbyteArray out, jint max, jint dir)
{
	const List *l = list(dir);
	int n;
	unsigned char *k = keyBytes(env, key, l, &n);
	int limit = n <= 4 ? 1 : 2;
	int (*cand)[2] = malloc((l->count + 1) * sizeof(*cand));
	int *idx = malloc((l->count + 1) * sizeof(int));
	int found = 0;
	int i;
	int written;
	for (i = 0; i < l->count; i++)
	{
		const Entry *e = &l->entry[i];
		int d;
		if (e->keyLen >= RECORD || abs(e->keyLen - n) > limit)
		{
			continue;
		}
		d = editDistance(k, n, e->key, e->keyLen);
		if (d <= limit)
		{
			cand[found][0] = d;
			cand[found][1] = i;
			found++;
		}
	}
	qsort(cand, found, sizeof(*cand), cmpCandidate);
	for (i = 0; i < found; i++)
	{
		idx[i] = cand[i][1];
	}
	written = putRecords(env, out, l, idx, found, max);
	free(idx);
	free(cand);
	free(k);
	return written;
}

static const char *const SYMBOL[] =
{
	"d", "n", "r", "s", "t", "i2", "@", "A", "b", "f", "u", "e", "dr", "tr", "u:", "dZ",
	"ks", "l", "AI", "m", "o:", "O", "w", "p", "v", "i1", "z", "i:", "OI", "j", "e@", "I@",
	"D", "G", "I", "k", "o", "U", "E", "g", "&", "3:", "U@", "T", "h", "/", " ", "(",
	")", "ei", "a:", ":", "aI"
};

#define TONE_END 0x2C

JNIEXPORT jint JNICALL Java_com_evmelin_dreye_DreEngine_getTone(JNIEnv *env, jobject thiz,
	jbyteArray word, jint n, jintArray codes)
{
	int have = word ? (*env)->GetArrayLength(env, word) : 0;
	int cap = codes ? (*env)->GetArrayLength(env, codes) : 0;
	unsigned char *in;
	jint *outCodes;
	int count = 0;
	int pos = 0;
	if (cap <= 0)
	{
		return 0;
	}
	if (n > have)
	{
		n = have;
	}
	if (n < 0)
	{
		n = 0;
	}
	in = malloc(n + 1);
	outCodes = malloc(cap * sizeof(jint));
	(*env)->GetByteArrayRegion(env, word, 0, n, (jbyte *) in);
	while (pos < n && count < cap - 1)
	{
		int best = -1;
		int bestLen = 0;
		int c;
		if (in[pos] == 0xFA)
		{
			pos += (pos + 1 < n && in[pos + 1] == ' ') ? 2 : 1;
			continue;
		}
		for (c = 0; c < (int) (sizeof(SYMBOL) / sizeof(SYMBOL[0])); c++)
		{
			int len = (int) strlen(SYMBOL[c]);
			if (len > bestLen && pos + len <= n && memcmp(in + pos, SYMBOL[c], len) == 0)
			{
				best = c;
				bestLen = len;
			}
		}
		if (best < 0)
		{
			pos++;
			continue;
		}
		outCodes[count++] = best;
		pos += bestLen;
	}
	outCodes[count] = TONE_END;
	(*env)->SetIntArrayRegion(env, codes, 0, count + 1, outCodes);
	free(outCodes);
	free(in);
	return count;
}

JNIEXPORT jint JNICALL Java_com_evmelin_dreye_DreEngine_addNewWord(JNIEnv *env, jobject thiz, jstring path)
{
	const char *s;
	unsigned char *text;
	int len;
	int dir;
	const unsigned char *body;
	List check;
	List fresh;
	List *l;
	FILE *f;
	int added;
	if (path == NULL)
	{
		return -1;
	}
	s = (*env)->GetStringUTFChars(env, path, NULL);
	text = readFile(s, &len);
	(*env)->ReleaseStringUTFChars(env, path, s);
	if (text == NULL)
	{
		return -1;
	}
	body = memchr(text, '\n', len);
	if (len < 6 || memcmp(text, "WNBE", 4) != 0 || sscanf((const char *) text + 4, "%d", &dir) != 1
		|| (dir & ~1) != 0 || !lists[dir].present)
	{
		free(text);
		return -1;
	}
	l = &lists[dir];
	body = body ? body + 1 : text + len;
	memset(&check, 0, sizeof(check));
	added = parseEntries(&check, body, (int) (text + len - body));
	freeList(&check);
	if (added == 0)
	{
		free(text);
		return 1;
	}
	f = fopen(l->file, "ab");
	if (f == NULL || fwrite("\n", 1, 1, f) != 1
		|| fwrite(body, 1, text + len - body, f) != (size_t) (text + len - body))
	{
		if (f != NULL)
		{
			fclose(f);
		}
		free(text);
		return -1;
	}
	fclose(f);
	free(text);
	if (loadList(&fresh, l->file, l->charset) != 0)
	{
		return -1;
	}
	freeList(l);
	*l = fresh;
	return 0;
}
