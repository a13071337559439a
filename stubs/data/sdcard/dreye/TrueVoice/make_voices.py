#!/usr/bin/env python3
# Writes the sample recorded-voice files that DrePlayTrueVoice reads, in place of the device's
# recordings, from speech made by Debian's espeak-ng (converted by sox to 8 kHz 8-bit mono WAV,
# silence trimmed). This folder is DreRunInfo.sdcardpath + "TrueVoice/".
#
#   EN/Male/    truePath           apple, book, good, water   (espeak-ng en-us+m3)
#   EN/Female/  truePathFemale     apple, book, good          (espeak-ng en-us+f3)
#   CHS/Female/ truePathFemaleCHS  苹果, 书                    (espeak-ng cmn+f3)
#   CHS/Dialect/Word/ truePathDialect  TWWSound.data, SHWSound.data, CTWSound.data, SCWSound.data
#
# A voice folder holds voice.idx, voice.lst and voice1.dat; every number is little-endian.
#   voice.idx  int key count, int 0 (not read by the app), then one int per key in sorted order:
#              the offset of its entry in voice.lst
#   voice.lst  per key: u16 length, the key bytes, int data file number N (voiceN.dat), int offset
#   voiceN.dat per record: int stored size (a multiple of 4), int WAV size, then the WAV file
#              compressed as DrePlayTrueVoice.GetContent_LZM decodes it (see lzw below)
# Keys: the word's bytes (GBK for Chinese); a male key may be "word#digits", the digits being
# the signed decimal value of each byte of the phonetic (M) field, as FindTrueVoiceWave(word,
# phon) builds it. Male "apple" is keyed by its M field "&p@l" (found with DreRunInfo.strPhone),
# "water" by its N field "wo:t@r" (found only through the "water#" lookup), the rest plainly.
# The keys sort the same as signed and as unsigned bytes, so the binary search finds them under
# either comparison GetKeyNumberByKeyWord picks for the current dictionary.
#
# Dialect words: each .data file is the WAV files of the dialect words of
# stubs/data/make_samples.py (DIALECT), one after another in that order; a word's K line in
# dictionary 2076 is "start||length" (hexadecimal) of its WAV in the file of that K line's
# number (1 TWW Min, 2 SHW Shanghai, 3 CTW Cantonese, 4 SCW Sichuan), as make_samples.py reads
# them. espeak-ng has voices for Mandarin and Cantonese only, so the Min, Shanghai and Sichuan
# texts are read by Mandarin voices.
#
# Needs espeak-ng and sox. Run: python3 stubs/data/sdcard/dreye/TrueVoice/make_voices.py
import os
import struct
import subprocess
import sys
import tempfile

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.normpath(os.path.join(HERE, "..", "..", ".."))

MALE = [("apple", "&p@l", "apple"), ("book", None, "book"), ("good", None, "good"),
	("water", "wo:t@r", "water")]
FEMALE = ["apple", "book", "good"]
FEMALE_CHS = ["苹果", "书"]
# file name and voice, in the order of the texts (Min, Shanghai, Cantonese, Sichuan)
DIALECT_FILES = [("TWWSound.data", "cmn+f2"), ("SHWSound.data", "cmn+m3"),
	("CTWSound.data", "yue+f3"), ("SCWSound.data", "cmn+f4")]


def speak(text, voice):
	with tempfile.TemporaryDirectory() as tmp:
		raw, wav = os.path.join(tmp, "raw.wav"), os.path.join(tmp, "out.wav")
		subprocess.run(["espeak-ng", "-v", voice, "-s", "220", "-w", raw, "--", text], check=True)
		subprocess.run(["sox", "-D", raw, "-r", "8000", "-b", "8", "-e", "unsigned-integer", "-c", "1", wav,
			"silence", "1", "0.02", "0.3%", "reverse", "silence", "1", "0.02", "0.3%", "reverse"], check=True)
		with open(wav, "rb") as f:
			return f.read()


def lzw(data):
	# Codes 0-255 are bytes, 256 ends, 257 widens the code by one bit, 258 empties the table;
	# new strings take 259 on. Codes are packed from the top bit of 32-bit words down, and the
	# words are stored little-endian.
	codes, width = [], 9

	def emit(code):
		nonlocal width
		while code >= 1 << width:
			codes.append((257, width))
			width += 1
		codes.append((code, width))

	table, nxt, w = {bytes([i]): i for i in range(256)}, 259, data[:1]
	for b in data[1:]:
		wc = w + bytes([b])
		if wc in table:
			w = wc
			continue
		emit(table[w])
		if nxt >= 4095:
			codes.append((258, width))
			table, nxt, width = {bytes([i]): i for i in range(256)}, 259, 9
		else:
			table[wc] = nxt
			nxt += 1
		w = bytes([b])
	emit(table[w])
	codes.append((256, width))
	bits, n = 0, 0
	for code, size in codes:
		bits, n = bits << size | code, n + size
	pad = -n % 32
	bits, n = bits << pad, n + pad
	words = [(bits >> (n - 32 * (i + 1))) & 0xFFFFFFFF for i in range(n // 32)]
	return struct.pack("<%dI" % len(words), *words)


def signed_order(key):
	return [b - 256 if b > 127 else b for b in key]


def write_voices(folder, voices):
	# voices: list of (key bytes, WAV bytes)
	voices.sort(key=lambda v: v[0])
	keys = [k for k, _ in voices]
	assert len(set(keys)) == len(keys) and sorted(keys, key=signed_order) == keys
	dat, lst, idx = bytearray(), bytearray(), bytearray(struct.pack("<II", len(voices), 0))
	for key, wav in voices:
		packed = lzw(wav)
		idx += struct.pack("<I", len(lst))
		lst += struct.pack("<H", len(key)) + key + struct.pack("<II", 1, len(dat))
		dat += struct.pack("<II", len(packed), len(wav)) + packed
	os.makedirs(folder, exist_ok=True)
	for name, data in (("voice.idx", idx), ("voice.lst", lst), ("voice1.dat", dat)):
		with open(os.path.join(folder, name), "wb") as f:
			f.write(data)


def main():
	male = []
	for word, phon, text in MALE:
		key = word.encode("ascii")
		if phon is not None:
			key += b"#" + "".join(str(b - 256 if b > 127 else b) for b in phon.encode("gbk")).encode("ascii")
		male.append((key, speak(text, "en-us+m3")))
	write_voices(os.path.join(HERE, "EN", "Male"), male)
	write_voices(os.path.join(HERE, "EN", "Female"),
		[(w.encode("ascii"), speak(w, "en-us+f3")) for w in FEMALE])
	write_voices(os.path.join(HERE, "CHS", "Female"),
		[(w.encode("gbk"), speak(w, "cmn+f3")) for w in FEMALE_CHS])

	sys.path.insert(0, DATA)
	from make_samples import DIALECT
	dialect = os.path.join(HERE, "CHS", "Dialect", "Word")
	os.makedirs(dialect, exist_ok=True)
	for n, (name, voice) in enumerate(DIALECT_FILES):
		data = bytearray()
		for word, pinyin, gloss, (min_text, _), hu, (yue_text, _), chuan in DIALECT:
			data += speak((min_text, hu, yue_text, chuan)[n], voice)
		with open(os.path.join(dialect, name), "wb") as f:
			f.write(data)


if __name__ == "__main__":
	main()
