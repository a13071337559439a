-- Schema of the dialect sentence database DialectSentence.db (R.string.dialectpath on the SD card,
-- else R.string.dialectpath1), read by database/LocalAccentsDBInterface for
-- ui/LocalSentenceEntryView (shelf entry -7).

-- The categories.
CREATE TABLE SRData_Cate (id INTEGER PRIMARY KEY, name TEXT);

-- The sentences (Mandarin) of category cid = SRData_Cate.id.
CREATE TABLE SRData_SEN_List (id INTEGER PRIMARY KEY, cid INTEGER, sentence TEXT);

-- What sentence sid = SRData_SEN_List.id says in each dialect, one row a dialect: dialect is
-- DrePlayTrueVoice.PlayDialect's file number (1 闽南语 TWSSound.data, 2 沪语 ShSenSnd.data,
-- 3 粤语 CTSSound.data, 4 川语 SCSSound.data, in DreRunInfo.truePathDialectSen), start and length
-- the bytes of its recording (a WAV file) in that file. A dialect without a row has no recording.
CREATE TABLE SRData (sid INTEGER, dialect INTEGER, text TEXT, start INTEGER, length INTEGER);
