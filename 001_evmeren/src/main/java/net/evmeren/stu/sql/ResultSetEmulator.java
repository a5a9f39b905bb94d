/*
 * Serves rows held in memory through the JDBC ResultSet interface, and answers its own metadata
 * calls as ResultSetMetaData. Callers build it column by column with addColumn. Each column is a
 * List of String values, and its name, SQL type code and display size go into parallel lists; the
 * usable row count is the length of the shortest column. A single cursor index moves with next,
 * previous, absolute and relative, and the getters that return a value read it through getString
 * at that index, which also records wasNull. Number, boolean and date getters parse the text,
 * stream and LOB getters wrap its bytes or characters, and update and insert calls throw
 * SQLException.
 */
package net.evmeren.stu.sql;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import net.evmeren.stu.io.BinaryStream;
import net.evmeren.stu.io.CharacterStream;

/**
 * <code>ResultSetEmulator</code>は、ResultSetをエミュレートするクラスです。
 *
 */
public final class ResultSetEmulator implements ResultSet, ResultSetMetaData {

    //  //    <<< エラーコード >>> //
    private static final String ERROR_COLUMN_RANGE;
    /**
     * Message texts passed to SQLException, assigned once in the static initializer below.
     */
    private static final String ERROR_INDEX_IS_ZERO;
    private static final String ERROR_NOT_SUPPORTED;
    private static final String ERROR_INVALID_COLUMN_NAME;
    private static final String ERROR_OBJECT_CLOSED;
    private static final String ERROR_PARSE;
    private static final String ERROR_ILLEGAL_ENCODE_TYPE;
    /**
     * Charset names used by getAsciiStream and getUnicodeStream to encode a value.
     */
    private static final String ENCODE_ASCII;
    private static final String ENCODE_UTF_8;

    //  //    <<< 定数 >>>
    private static final int DEFAULT_FETCH_SIZE;

    //  //    <<< 変数 >>>
    private List columns;
    /**
     * Column names, one per added column, in the same order as columns, types and sizes. Position
     * i holds column index i + 1, and findColumn searches this list.
     */
    private List names;
    /**
     * SQL type codes from java.sql.Types as passed to addColumn, stored boxed. getColumnType
     * returns them, and getMilliSecond picks its date pattern from them.
     */
    private List types;
    /**
     * Display sizes as passed to addColumn, returned unchanged by getColumnDisplaySize.
     */
    private List sizes;
    /**
     * Number of reachable rows: the length of the shortest column added so far. It is 0 before any
     * column is added and after close. The cursor bounds and the isFirst, isLast and similar tests
     * all use it.
     */
    private int sizeOfRows;
    /**
     * Zero-based cursor. -1 means before the first row and sizeOfRows means after the last; values
     * from 0 to sizeOfRows - 1 name a row. It starts at -1, so next must be called before the
     * first read.
     */
    private int currentRow;
    /**
     * Cleared by close. Once it is false, getString throws, and so does every value getter built
     * on it; the cursor methods do not look at it.
     */
    private boolean opened;
    /**
     * Set by each getString call to whether the value read was null, and kept until the next read.
     * wasNull() returns it, and the date, time and stream getters test it right after their own
     * read.
     */
    private boolean wasNull;
    /**
     * Stays at DEFAULT_FETCH_SIZE, because setFetchSize throws instead of storing a value.
     */
    private int fetchSize;
    /**
     * Set to the empty string by the constructor and not changed anywhere in this class.
     */
    private String cursorName;
    /**
     * Starts as null and only clearWarnings assigns it, so getWarnings returns null.
     */
    private SQLWarning warning;

    //  //    <<< static初期化子 >>> //
    static {
        // Static finals are assigned here instead of at their declarations; each is set exactly
        // once, when the class is initialised.
        ERROR_COLUMN_RANGE = "out of range.";
        ERROR_INDEX_IS_ZERO = "row of zero.";
        ERROR_NOT_SUPPORTED = "not supported.";
        ERROR_INVALID_COLUMN_NAME = "invalid column name.";
        ERROR_OBJECT_CLOSED = "object already closed.";
        ERROR_PARSE = "can't parse.";
        ERROR_ILLEGAL_ENCODE_TYPE = "illegal encode type.";
        ENCODE_ASCII = "ASCII";
        ENCODE_UTF_8 = "UTF-8";
        // Reported by getFetchSize as a fetch size of one row.
        DEFAULT_FETCH_SIZE = 1;
    }

    //  //    <<< コンストラクタ >>> //
    /**
     * コンストラクタ。リソースを初期化します。
     *
     */
    public ResultSetEmulator() {
        // All four lists start empty, so a new emulator has no columns and no rows, its cursor is
        // before the first row, and it is open.
        this.columns = new ArrayList();
        this.names = new ArrayList();
        this.types = new ArrayList();
        this.sizes = new ArrayList();
        this.sizeOfRows = 0;
        this.currentRow = -1;
        this.opened = true;
        this.fetchSize = DEFAULT_FETCH_SIZE;
        this.cursorName = "";
    }

    //  //    <<< メソッド(一般) >>> //
    /**
     * 結果セットにカラムを追加します。
     *
     */
    public void addColumn(final List column, final String name,
            final int type, final int size) {
        // The four lists grow together, so index i in each one describes column i + 1. The column
        // List is stored by reference and not copied. Later changes to it show up in reads, but
        // sizeOfRows is only computed here.
        this.columns.add(column);
        this.names.add(name);
        this.types.add(new Integer(type));
        this.sizes.add(new Integer(size));
        // The first column sets the row count, and each later column can only lower it to its own
        // length. Example: columns of 5, 3 and 4 values give 3 rows, and the values past the third
        // in the longer columns cannot be reached through the cursor.
        if (this.columns.size() == 1) {
            this.sizeOfRows = column.size();
        } else {
            this.sizeOfRows = column.size() < this.sizeOfRows ? column.size()
                    : this.sizeOfRows;
        }
    }

    /**
     * 結果セットを閉じます。
     *
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合
     */
    public void close() throws SQLException {
        // Marks the set closed and empties the four lists, so sizeOfRows becomes 0. After this,
        // first, last and next return false and getColumnCount returns 0. currentRow keeps its old
        // value, and the column Lists given to addColumn are only dropped from the outer list, not
        // cleared.
        this.opened = false;
        this.sizeOfRows = 0;
        this.columns.clear();
        this.names.clear();
        this.types.clear();
        this.sizes.clear();
    }

    /**
     * 先頭行を読み込みます。
     *
     * @return boolean 先頭行を読み込めればtrue, 読み込めなければfalse
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合
     */
    public boolean first() throws SQLException {
        // With no rows the cursor stays where it was and false is returned; otherwise it moves to
        // index 0.
        if (this.sizeOfRows <= 0) {
            return false;
        }
        this.currentRow = 0;
        return true;
    }

    /**
     * 最終行を読み込みます。
     *
     * @return boolean 最終行を読み込めればtrue, 読み込めなければfalse
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合
     */
    public boolean last() throws SQLException {
        // Moves to index sizeOfRows - 1, for example 4 with five rows. An empty set leaves the
        // cursor unchanged and returns false.
        if (this.sizeOfRows <= 0) {
            return false;
        }
        this.currentRow = this.sizeOfRows - 1;
        return true;
    }

    /**
     * 全ての行を表すオブジェクトより前にカーソルを移動します。
     *
     * @exception SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public void beforeFirst() throws SQLException {
        // On an empty set the cursor is not moved, so it stays wherever it was; for a new emulator
        // that is -1.
        if (this.sizeOfRows > 0) {
            this.currentRow = -1;
        }
    }

    /**
     *  リザルトセット内の最後の行の後にカーソルを移動します。
     *
     * @exception SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public void afterLast() throws SQLException {
        // Moves to index sizeOfRows, one past the last row, which is the same position next leaves
        // at the end. An empty set leaves the cursor as it is.
        if (this.sizeOfRows > 0) {
            this.currentRow = this.sizeOfRows;
        }
    }

    /**
     * 結果セットの１つ前の行に移動します。
     *
     * @return １つ前のレコードに移動できた場合はtrue, できなかった場合はfalse
     * @exception SQLException データベースアクセスエラーが発生した場合
     */
    public boolean previous() throws SQLException {
        // Decrements first and then clamps. From -1 the cursor would reach -2, so it is put back
        // to -1 and false is returned. From after the last row (index sizeOfRows) it lands on the
        // last row and returns true.
        if (--this.currentRow < 0) {
            this.currentRow = -1;
            return false;
        }
        return true;
    }

    /**
     * リザルトセット内のカーソルを１つ進めます。
     *
     * @return boolean -  もし新しい現在の行が有効である場合はtrue, そうでなければfalse
     * @exception SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public boolean next() throws SQLException {
        // Increments and then clamps at sizeOfRows, so repeated calls past the end stay one after
        // the last row. With three rows, calls starting from -1 give 0, 1 and 2 (true), then 3
        // (false), and stay at 3. On an empty set the first call leaves the cursor at 0, which
        // equals sizeOfRows.
        if (++this.currentRow >= this.sizeOfRows) {
            this.currentRow = this.sizeOfRows;
            return false;
        }
        return true;
    }

    /**
     * O を含むインデックスを指定し、ResultSetオブジェクト内の絶対位置にカーソルを移動します。 row が正の数の時は、カーソルは先頭から row行目に位置付けられます。 row
     * が負の数の時は、カーソルは前の row行目に位置付けられます。例えば、absolute(-1)は最後の行に位置付けられます。 row に存在しない行が指定された時は、カーソルは先頭もしくは最終行のとして位置付けられます。
     *
     * @param row 移動先の行位置
     * @return カーソルがResultSet内にあればtrue, そうでなければfalse
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合, また、 rowが0の場合
     */
    public boolean absolute(final int row) throws SQLException {
        // Positive rows count from 1 at the start, so row 3 sets index 2. A row past the end moves
        // after the last row and returns false: with five rows, absolute(6) gives index 5 and
        // false. On an empty set, absolute(1) returns false without moving, because afterLast does
        // nothing there.
        if (row > 0) {
            if (row > this.sizeOfRows) {
                afterLast();
                return false;
            }
            this.currentRow = row - 1;
        } else if (row < 0) {
            // Negative rows count back from the end. With five rows, -1 gives index 4 and -5 gives
            // index 0, while -6 moves before the first row and returns false.
            if (row < -this.sizeOfRows) {
                beforeFirst();
                return false;
            }
            this.currentRow = this.sizeOfRows + row;
        } else {
            // Row 0 is treated neither as a row nor as a move before the first row; it throws
            // SQLException with ERROR_INDEX_IS_ZERO.
            throw new SQLException(ERROR_INDEX_IS_ZERO);
        }
        return true;
    }

    /**
     * カーソルを相対的に指定行分だけ移動します。正の数を指定するとカーソルは前方に、負の数の時は後方に位置付けられます。
     * 現在行からのrows行後の行（あるいはrows行前の行）に移動されます。
     *
     * @param rows 移動先の行位置。rowsに0を指定した場場合は現在行のままで、trueを返します。
     * @return カーソルがResultSet内にあればtrue, そうでなければfalse
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public boolean relative(final int rows) throws SQLException {
        // A target at or before row 0 moves before the first row; absolute would throw for 0 and
        // count back from the end for a negative row.
        final int row = this.currentRow + 1 + rows;
        if (row <= 0) {
            beforeFirst();
            return false;
        }
        // The cursor index plus one is the current row counted from 1, so the target row is handed
        // to absolute. Example: on index 2 (row 3), relative(-1) gives row 2 and index 1, and
        // relative(2) with five rows gives row 5 and index 4. relative(0) calls absolute(3) and
        // stays put. Targets past the end go after the last row through absolute.
        return absolute(row);
    }

    /**
     * 指定されたカラム名を元に、カラムインデックスを返します。全てのカラムのカラム名から最初に一致したカラムのインデックスを返します。<br>ラベルはSQLの「AS」構文によって指定されているカラム名を参照してください。
     * SQLの「AS」構文が指定されていない場合、通常はカラム名がラベル名となります。
     *
     * @param columnLabel カラム名
     * @return カラムのインデックス
     * @throws SQLException 指定されたカラム名のカラムが存在しない場合
     */
    public int findColumn(final String columnLabel) throws SQLException {
        // Matching uses equals, so it is exact and case-sensitive, and when names repeat the first
        // column with that name wins. indexOf counts from 0, hence the + 1. Example: names [ID,
        // NAME] with the label NAME give 2.
        if (this.names.contains(columnLabel)) {
            return this.names.indexOf(columnLabel) + 1;
        }
        throw new SQLException(ERROR_INVALID_COLUMN_NAME);
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値を string で取得します。 columnIndex は左から第 columnIndex目のカラムを示し、最初（一番左）が 1となります。
     *
     * @param columnIndex 1,2, ...といったカラムインデックス
     * @return null値を含むカラム値
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public String getString(final int columnIndex) throws SQLException {
        // The checks run in this order: closed, then column range (1 to the number of columns),
        // and only then the read.
        if (!this.opened) {
            throw new SQLException(ERROR_OBJECT_CLOSED);
        }
        if (!(1 <= columnIndex && columnIndex <= this.columns.size())) {
            throw new SQLException(ERROR_COLUMN_RANGE);
        }
        // get is called with whatever index the cursor holds. An index outside the List's range
        // makes get throw a runtime exception, as the List contract requires, and not an
        // SQLException. Column values must be Strings or null, because the result is cast to
        // String.
        final Object o = ((List) this.columns.get(columnIndex - 1)).get(this.currentRow);
        // Updated on every read that passes both checks, including reads made for the other
        // getters, so wasNull() always describes the most recent read.
        this.wasNull = o == null;
        return (String) o;
    }

    /**
     * 現在の行での「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return null値を含むカラム値
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getString(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public String getString(final String columnLabel) throws SQLException {
        // After close the names list is empty, so label lookups fail with
        // ERROR_INVALID_COLUMN_NAME before the closed check in getString is reached. An unknown
        // label also leaves wasNull at its previous value.
        return getString(findColumn(columnLabel));
    }

    /**
     * <code>getXXX(int)</code> または <code>getXXX(String)</code> メソッドから呼び出され、パースに適している（限界値ではない）文字列値を返します。<br>
     * nullの場合は空文字列に変換して返します。また、前後の不要な空白文字を削除します。
     *
     * @param columnIndex
     * @return 整形後の文字列
     * @throws SQLException
     */
    private String getParsableString(final int columnIndex)
            throws SQLException {
        // SQL NULL becomes the empty string instead of null, so the parsers always get a non-null
        // value. Integer.parseInt and the other number parsers then throw NumberFormatException,
        // which their callers turn into SQLException, while Boolean.valueOf gives false. Other
        // values are trimmed, so " 42 " parses as 42.
        final String s = getString(columnIndex);
        if (this.wasNull) {
            return "";
        }
        return s.trim();
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値を のブール型値として取得します。
     *
     * <code>columnIndex</code>は、カラムインデックスで意味については<code>getString</code>に準じます。
     *
     * @param columnIndex カラムインデックス
     * @return カラムインデックスに対応したブール値
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public boolean getBoolean(final int columnIndex) throws SQLException {
        // Boolean.valueOf returns true only for the text true in any letter case, after trimming.
        // Anything else, including NULL and "1", gives false, and no parse error is raised.
        return Boolean.valueOf(getParsableString(columnIndex)).booleanValue();
    }

    /**
     * 現在の行での「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return ブール値のカラム値
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getBoolean(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public boolean getBoolean(final String columnLabel) throws SQLException {
        return getBoolean(findColumn(columnLabel));
    }

    /**
     * 現在の行における、 「columnIndex」列目の値を byte 値として返します。
     *
     * @param columnIndex 1,2, ...といったカラムインデックス
     * @return byte 値として表された列値
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public byte getByte(final int columnIndex) throws SQLException {
        // Unlike the other number getters, this one passes the parser's own message on in the
        // SQLException instead of ERROR_PARSE. Values outside -128 to 127, such as 200, fail to
        // parse.
        try {
            final String s = getParsableString(columnIndex);
            return Byte.parseByte(s);
        } catch (final NumberFormatException e) {
            throw new SQLException(e.getMessage());
        }
    }

    /**
     * 現在の行での「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getByte(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public byte getByte(final String columnLabel) throws SQLException {
        return getByte(findColumn(columnLabel));
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値を byte の配列として取得します。
     *
     * <code>columnIndex</code>は、カラムインデックスで意味については<code>getString</code>に準じます。
     *
     * @param columnIndex カラムインデックス
     * @return null値を含むカラム値
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public byte[] getBytes(final int columnIndex) throws SQLException {
        // Reads the raw, untrimmed value and encodes it with the platform default charset, so the
        // byte count of non-ASCII text depends on the platform. NULL stays null rather than
        // becoming an empty array.
        final String s = getString(columnIndex);
        return s == null ? null : s.getBytes();
    }

    /**
     * 現在の行での「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getBytes(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public byte[] getBytes(final String columnLabel) throws SQLException {
        return getBytes(findColumn(columnLabel));
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値を int 値として取得します。
     *
     * <code>columnIndex</code>は、カラムインデックスで意味については<code>getString</code>に準じます。
     *
     * @param columnIndex カラムインデックス
     * @return カラムインデックスに対応したint値
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public int getInt(final int columnIndex) throws SQLException {
        // NULL reaches the parser as an empty string and fails, so a NULL column throws
        // SQLException(ERROR_PARSE) instead of returning 0. Text outside the int range, such as
        // 3000000000, fails the same way.
        try {
            final String s = getParsableString(columnIndex);
            return Integer.parseInt(s);
        } catch (final NumberFormatException e) {
            throw new SQLException(ERROR_PARSE);
        }
    }

    /**
     * 現在の行での「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return 整数値のカラム値
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getInt(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public int getInt(final String columnLabel) throws SQLException {
        return getInt(findColumn(columnLabel));
    }

    /**
     * 現在の行における、 「columnIndex」列目の値を short値として返します。
     *
     * @param columnIndex 1,2, ...といったカラムインデックス
     * @return short値として表された列値
     * @throws SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public short getShort(final int columnIndex) throws SQLException {
        // The accepted range is -32768 to 32767. Text such as 40000, or a decimal such as 1.0,
        // throws ERROR_PARSE.
        try {
            final String s = getParsableString(columnIndex);
            return Short.parseShort(s);
        } catch (final NumberFormatException e) {
            throw new SQLException(ERROR_PARSE);
        }
    }

    /**
     * 現在の行での「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return 整数値のカラム値
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getShort(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public short getShort(final String columnLabel) throws SQLException {
        return getShort(findColumn(columnLabel));
    }

    /**
     * 現在の行における、 「columnIndex」列目の値を long値として返します。
     *
     * @param columnIndex 1,2, ...といったカラムインデックス
     * @return long値として表された列値
     * @throws SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public long getLong(final int columnIndex) throws SQLException {
        // Only whole decimal numbers with an optional sign parse. "12.0" and NULL both end in
        // ERROR_PARSE.
        try {
            final String s = getParsableString(columnIndex);
            return Long.parseLong(s);
        } catch (final NumberFormatException e) {
            throw new SQLException(ERROR_PARSE);
        }
    }

    /**
     * 現在の行での「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return 整数値のカラム値
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getLong(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public long getLong(final String columnLabel) throws SQLException {
        return getLong(findColumn(columnLabel));
    }

    /**
     * 現在の行における、 「columnIndex」列目の値を float値として返します。
     *
     * @param columnIndex 1,2, ...といったカラムインデックス
     * @return float値として表された列値
     * @throws SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public float getFloat(final int columnIndex) throws SQLException {
        // Float.parseFloat accepts forms such as 1e3 and NaN. Magnitudes beyond the float range
        // become infinity instead of failing.
        try {
            final String s = getParsableString(columnIndex);
            return Float.parseFloat(s);
        } catch (final NumberFormatException e) {
            throw new SQLException(ERROR_PARSE);
        }
    }

    /**
     * 現在の行での「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return float値のカラム値
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getFloat(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public float getFloat(final String columnLabel) throws SQLException {
        return getFloat(findColumn(columnLabel));
    }

    /**
     * 現在の行における、 「columnIndex」列目の値を double値として返します。
     *
     * @param columnIndex 1,2, ...といったカラムインデックス
     * @return double値として表された列値
     * @throws SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public double getDouble(final int columnIndex) throws SQLException {
        // Follows the same rules as getFloat, with the double range. The empty string produced for
        // NULL throws ERROR_PARSE.
        try {
            final String s = getParsableString(columnIndex);
            return Double.parseDouble(s);
        } catch (final NumberFormatException e) {
            throw new SQLException(ERROR_PARSE);
        }
    }

    /**
     * 現在の行での「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return double値のカラム値
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getDouble(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public double getDouble(final String columnLabel) throws SQLException {
        return getDouble(findColumn(columnLabel));
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値を java.math.BigDecimal として取得します。
     *
     * <code>columnIndex</code>は、カラムインデックスで意味については<code>getString</code>に準じます。
     *
     * @param columnIndex カラムインデックス
     * @return 精度が無制限のBigDecimal値。その値はJavaプログラミング言語で表現されます。
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public BigDecimal getBigDecimal(final int columnIndex) throws SQLException {
        // The BigDecimal keeps the scale written in the text, so "1.50" has scale 2. The
        // constructor also accepts exponent forms such as 1E+3.
        try {
            final String s = getParsableString(columnIndex);
            return new BigDecimal(s);
        } catch (final NumberFormatException e) {
            throw new SQLException(ERROR_PARSE);
        }
    }

    /**
     * 指定した列の値を数値形式で 返します (スケール数を指定)。
     *
     * <code>columnIndex</code>は、カラムインデックスで意味については<code>getString</code>に準じます。
     *
     * @param columnIndex カラムインデックス
     * @param scale       小数点以下の桁数
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @return BigDecimalクラスインスタンス
     */
    public BigDecimal getBigDecimal(final int columnIndex, final int scale)
            throws SQLException {
        // The text is read as an unscaled whole number, and the scale places the decimal point.
        // "12345" with scale 2 gives 123.45, and with scale -1 gives 123450. Text with a decimal
        // point, such as "1.5", is not a valid BigInteger and throws ERROR_PARSE.
        try {
            final String s = getParsableString(columnIndex);
            return new BigDecimal(new BigInteger(s), scale);
        } catch (final NumberFormatException e) {
            throw new SQLException(ERROR_PARSE);
        }
    }

    /**
     * 現在の行での「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return null値を含むカラム値
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getBigDecimal(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public BigDecimal getBigDecimal(final String columnLabel)
            throws SQLException {
        return getBigDecimal(findColumn(columnLabel));
    }

    /**
     * 指定した列の値を数値形式で 返します (スケール数を指定)。
     *
     * <code>columnLabel</code>は、「SELECT」文において「AS」構文によって指定されているカラムラベルに対応するよう意図されています。「AS」句が省略された場合は、カラム名と一致すべきです。
     *
     * @param columnLabel カラム名
     * @param scale      小数点以下の桁数
     * @return 精度が無制限のBigDecimal値。その値はJavaプログラミング言語で表現されます
     * @throws SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public BigDecimal getBigDecimal(final String columnLabel, final int scale)
            throws SQLException {
        return getBigDecimal(findColumn(columnLabel), scale);
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値を文字列のオブジェクトとして取得します。
     *
     * @param columnIndex カラムインデックス
     * @return null値を含むカラム値
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public Object getObject(final int columnIndex) throws SQLException {
        // Always returns the String value, whatever type the column was declared with.
        return getString(columnIndex);
    }

    /**
     * 現在の行での「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return null値を含むカラム値
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getObject(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public Object getObject(final String columnLabel) throws SQLException {
        // Goes straight to getString(String), so an unknown label throws from findColumn.
        return getString(columnLabel);
    }

    /**
     * UNSUPPORTED
     *
     * @throws SQLException Always
     */
    public Object getObject(final int columnIndex, final Map map)
            throws SQLException {
        // Type maps are not handled, and both map overloads throw ERROR_NOT_SUPPORTED.
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /**
     * UNSUPPORTED
     *
     * @throws SQLException Always
     */
    public Object getObject(final String columnLabel, final Map map)
            throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /**
     * Converts the column's text to epoch milliseconds, using a pattern chosen from the declared
     * column type. A new SimpleDateFormat is built on every call and uses the default time zone.
     * The text comes from getString untrimmed, and callers test wasNull first because a null
     * string cannot be parsed.
     */
    private long getMilliSecond(final int columnIndex) throws SQLException {
        try {
            final String string = getString(columnIndex);
            DateFormat format;
            // Any type other than DATE, TIME and TIMESTAMP is parsed as a date. A TIMESTAMP column
            // uses yyyy-MM-dd HH:mm:ss, so a value holding only the date part fails and throws
            // ERROR_PARSE. A TIME value parsed with HH:mm:ss falls on the calendar day of the
            // epoch.
            switch (getColumnType(columnIndex)) {
                case Types.DATE:
                    format = new SimpleDateFormat("yyyy-MM-dd");
                    break;
                case Types.TIME:
                    format = new SimpleDateFormat("HH:mm:ss");
                    break;
                case Types.TIMESTAMP:
                    format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    break;
                default:
                    // DATEとして処理
                    format = new SimpleDateFormat("yyyy-MM-dd");
            }
            // DateFormat.parse may stop before the end of the text, so characters after a matching
            // prefix are ignored. SimpleDateFormat is lenient by default, so out-of-range fields
            // roll over into the next unit instead of failing.
            return format.parse(string).getTime();
        } catch (final ParseException e) {
            throw new SQLException(ERROR_PARSE);
        }
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値を <code>java.sql.Date</code> として取得します。
     *
     * <code>columnIndex</code>は、カラムインデックスで意味については<code>getString</code>に準じます。
     *
     * @param columnIndex カラムインデックス
     * @return 現在の行のカラム値のjava.sql.Dateオブジェクト
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、または入力が日付にうまく変換できない場合
     * @see java.sql.Date
     */
    public Date getDate(final int columnIndex) throws SQLException {
        // This call only runs the closed and range checks and sets wasNull before parsing. Its
        // return value is not used; SQL NULL gives null.
        getParsableString(columnIndex);
        if (this.wasNull) {
            return null;
        }
        // The Date wraps the parsed milliseconds unchanged, so for a TIMESTAMP column the time of
        // day stays inside the Date's value.
        return new Date(getMilliSecond(columnIndex));
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値を <code>java.sql.Date</code> として取得します。 Calendarオブジェクトは使用しません。
     *
     * <code>columnIndex</code>は、カラムインデックスで意味については<code>getString</code>に準じます。
     *
     * @param columnIndex カラムインデックス
     * @return 現在の行のカラム値のjava.sql.Dateオブジェクト
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、または入力が日付にうまく変換できない場合
     * @see java.sql.Date
     */
    public Date getDate(final int columnIndex, final Calendar cal)
            throws SQLException {
        // The Calendar is ignored; this repeats getDate(int) step by step, so the default time
        // zone still applies.
        getParsableString(columnIndex);
        if (this.wasNull) {
            return null;
        }
        return new Date(getMilliSecond(columnIndex));
    }

    /**
     * 現在の行の「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return Date 表記のカラム値
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getDate(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public Date getDate(final String columnLabel) throws SQLException {
        return getDate(findColumn(columnLabel));
    }

    /**
     * 現在の行の「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return Date 表記のカラム値
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getDate(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public Date getDate(final String columnLabel, final Calendar calendar)
            throws SQLException {
        // The calendar argument is dropped and the one-argument getDate(int) is called.
        return getDate(findColumn(columnLabel));
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値を <code>java.sql.Time</code> として取得します。
     *
     * <code>columnIndex</code>は、カラムインデックスで意味については<code>getString</code>に準じます。
     *
     * @param columnIndex カラムインデックス
     * @return 現在の行のカラム値のjava.sql.Time値
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、または入力が時間にうまく変換できない場合
     * @see java.sql.Time
     */
    public Time getTime(final int columnIndex) throws SQLException {
        // Uses the same null check as getDate. The pattern follows the column type rather than the
        // getter, so a DATE-typed column gives a Time at midnight of that date in the default
        // zone.
        getParsableString(columnIndex);
        if (this.wasNull) {
            return null;
        }
        return new Time(getMilliSecond(columnIndex));
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値を <code>java.sql.Time</code> として取得します。 Calendarオブジェクトは使用しません。
     *
     * <code>columnIndex</code>は、カラムインデックスで意味については<code>getString</code>に準じます。
     *
     * @param columnIndex カラムインデックス
     * @return 現在の行のカラム値のjava.sql.Timeオブジェクト
     * @throws SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、または入力が日付にうまく変換できない場合
     * @see java.sql.Time
     */
    public Time getTime(final int columnIndex, final Calendar cal)
            throws SQLException {
        // The Calendar is ignored here, as it is in getDate.
        getParsableString(columnIndex);
        if (this.wasNull) {
            return null;
        }
        return new Time(getMilliSecond(columnIndex));
    }

    /**
     * 現在の行の「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return Time 表記のカラム値
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getTime(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public Time getTime(final String columnLabel) throws SQLException {
        return getTime(findColumn(columnLabel));
    }

    /**
     * 現在の行の「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return Time 表記のカラム値
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getTime(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public Time getTime(final String columnLabel, final Calendar calendar)
            throws SQLException {
        return getTime(findColumn(columnLabel));
    }

    /**
     * 現在の行における、 「columnIndex」列目の列値を「java.sql.Timestamp」型の値として返します。
     *
     * @param columnIndex 1,2, ...といったカラムインデックス
     * @return java.sql.Timestamp型で表された列値
     * @throws SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public Timestamp getTimestamp(final int columnIndex) throws SQLException {
        // Timestamps parsed with yyyy-MM-dd HH:mm:ss hold whole seconds, so getNanos is 0 for
        // every value returned here.
        getParsableString(columnIndex);
        if (this.wasNull) {
            return null;
        }
        return new Timestamp(getMilliSecond(columnIndex));
    }

    /**
     * 現在の行における、 「columnIndex」列目の列値を「java.sql.Timestamp」型の値として返します。カレンダー情報は使用しません。
     *
     * @param columnIndex 1,2, ...といったカラムインデックス
     * @param cal カレンダー（未使用）
     * @return java.sql.Timestamp型で表された列値
     * @throws SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public Timestamp getTimestamp(final int columnIndex, final Calendar cal)
            throws SQLException {
        // Delegates to the one-argument form, so the calendar never affects the result.
        return getTimestamp(columnIndex);
    }

    /**
     * 現在の行の「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return Timestamp 表記のカラム値
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getTimestamp(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public Timestamp getTimestamp(final String columnLabel)
            throws SQLException {
        return getTimestamp(findColumn(columnLabel));
    }

    /**
     * 現在の行の「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return Timestamp 表記のカラム値
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getTimestamp(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public Timestamp getTimestamp(final String columnLabel,
            final Calendar calendar) throws SQLException {
        return getTimestamp(findColumn(columnLabel));
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値をURLとして取得します。
     *
     * @throws SQLException URLとして解釈できない場合
     */
    public URL getURL(final int columnIndex) throws SQLException {
        try {
            // Uses the raw, untrimmed value. The message of the URL constructor's
            // MalformedURLException becomes the SQLException message.
            return new URL(getString(columnIndex));
        } catch (final MalformedURLException e) {
            throw new SQLException(e.getMessage());
        }
    }

    /**
     * 指定したカラム名のカラムの値をURLとして取得します。
     *
     * @throws SQLException URLとして解釈できない場合
     */
    public URL getURL(final String columnLabel) throws SQLException {
        try {
            // Unlike getURL(int), this path trims the value and turns NULL into the empty string.
            // An empty string has no protocol, so it ends in SQLException.
            final String s = getParsableString(findColumn(columnLabel));
            return new URL(s);
        } catch (final MalformedURLException e) {
            throw new SQLException(e.getMessage());
        }
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値をBLOB値オブジェクトとして取得します。
     *
     * <code>columnIndex</code>は、カラムインデックスで意味については<code>getString</code>に準じます。
     *
     * @param columnIndex カラムインデックス
     * @return 現在の行のカラム値のBlob値
     * @throws SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public Blob getBlob(final int columnIndex) throws SQLException {
        final String s = getString(columnIndex);
        // The Blob holds its own copy of the value's bytes in the platform default charset. Writes
        // to it do not change the column value. SQL NULL gives null.
        return s == null ? null : new PrivateBlob(s);
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値をBLOB値オブジェクトとして取得します。
     *
     * <code>columnLabel</code>は、SQLで「AS」で指定されている文字列情報のことです。
     *
     * @param columnLabel カラム名
     * @return 現在の行のカラム値のBlob値
     * @throws SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public Blob getBlob(final String columnLabel) throws SQLException {
        // Behaves like getBlob(int) once the label lookup has succeeded.
        final String s = getString(findColumn(columnLabel));
        return s == null ? null : new PrivateBlob(s);
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値をCLOB値オブジェクトとして取得します。
     *
     * <code>columnIndex</code>は、カラムインデックスで意味については<code>getString</code>に準じます。
     *
     * @param columnIndex カラムインデックス
     * @return 現在の行のカラム値のClob値
     * @throws SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public Clob getClob(final int columnIndex) throws SQLException {
        final String s = getString(columnIndex);
        // The Clob holds its own copy of the text followed by a line separator. Changes made
        // through it never reach the column list. SQL NULL gives null.
        return s == null ? null : new PrivateClob(s);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#getClob(java.lang.String)
     */
    public Clob getClob(final String columnLabel) throws SQLException {
        final String s = getString(findColumn(columnLabel));
        return s == null ? null : new PrivateClob(s);
    }

    /**
     * UNSUPPORTED
     *
     * @throws SQLException Always
     */
    public Array getArray(final int columnIndex) throws SQLException {
        // Array and Ref values are never produced; these four getters throw ERROR_NOT_SUPPORTED
        // whatever the column holds.
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /**
     * UNSUPPORTED
     *
     * @throws SQLException Always
     */
    public Array getArray(final String columnLabel) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /**
     * UNSUPPORTED
     *
     * @throws SQLException Always
     */
    public Ref getRef(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /**
     * UNSUPPORTED
     *
     * @throws SQLException Always
     */
    public Ref getRef(final String columnLabel) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /**
     * Encodes the bytes with the platform default charset and wraps them directly in a
     * ByteArrayInputStream. NULL gives null, detected through wasNull.
     */
    public InputStream getBinaryStream(final int columnIndex) throws SQLException {
        final String s = getString(columnIndex);
        if (this.wasNull) {
            return null;
        }
        return new ByteArrayInputStream(s.getBytes());
    }

    /**
     * Looks the column up by label, then reads it as getBinaryStream(int) does.
     */
    public InputStream getBinaryStream(final String columnLabel) throws SQLException {
        return getBinaryStream(findColumn(columnLabel));
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値をASCIIストリームとして取得します。
     *
     * <code>columnIndex</code>は、カラムインデックスで意味については<code>getString</code>に準じます。
     *
     * @param columnIndex カラムインデックス
     * @return 現在の行のカラム値のInputStream
     * @throws SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public InputStream getAsciiStream(final int columnIndex) throws SQLException {
        // Null is tested on the value here, which matches the wasNull test used by the other
        // stream getters.
        final String s = getString(columnIndex);
        if (s == null) {
            return null;
        }
        try {
            // String.getBytes with a named charset replaces characters it cannot encode, so
            // non-ASCII text comes out as '?' bytes rather than raising an error. Every Java
            // platform provides ASCII, so the catch below is not expected to run.
            final byte bytes[] = s.getBytes(ENCODE_ASCII);
            final int size = bytes.length;
            // The BinaryStream is sized to the byte count and filled one byte at a time before its
            // input stream is handed out.
            final BinaryStream bs = new BinaryStream(size);
            for (int i = 0; i < size; i++) {
                bs.write(bytes[i]);
            }
            return bs.getInputStream();
        } catch (final UnsupportedEncodingException e) {
            throw new SQLException(ERROR_ILLEGAL_ENCODE_TYPE + " : "
                    + ENCODE_ASCII);
        }
    }

    /**
     * 現在の行の「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return ASCIIの ストリーム
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getAsciiStream(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public InputStream getAsciiStream(final String columnLabel) throws SQLException {
        return getAsciiStream(findColumn(columnLabel));
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値をUnicodeストリームとして取得します。
     *
     * <code>columnIndex</code>は、カラムインデックスで意味については<code>getString</code>に準じます。
     *
     * @param columnIndex カラムインデックス
     * @return 現在の行のカラム値のInputStream
     * @throws SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @deprecated getCharacterStream(int columnIndex)の使用を推奨
     */
    public InputStream getUnicodeStream(final int columnIndex) throws SQLException {
        final String s = getString(columnIndex);
        if (this.wasNull) {
            return null;
        }
        try {
            // UTF-8 is also a charset every platform provides. A character such as é takes two
            // bytes, so the stream can be longer than the string.
            final byte bytes[] = s.getBytes(ENCODE_UTF_8);
            final int size = bytes.length;
            final BinaryStream bs = new BinaryStream(size);
            for (int i = 0; i < size; i++) {
                bs.write(bytes[i]);
            }
            return bs.getInputStream();
        } catch (final UnsupportedEncodingException e) {
            throw new SQLException(ERROR_ILLEGAL_ENCODE_TYPE + " : "
                    + ENCODE_UTF_8);
        }
    }

    /**
     * 現在の行の「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return UNICODE のストリーム
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getUnicodeStream(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     * @deprecated
     */
    public InputStream getUnicodeStream(final String columnLabel) throws SQLException {
        return getUnicodeStream(findColumn(columnLabel));
    }

    /**
     * カーソルが現在指している行から、指定したカラムの値をjava.io.Readerオブジェクトとして取得します。
     *
     * <code>columnIndex</code>は、カラムインデックスで意味については<code>getString</code>に準じます。
     *
     * @param columnIndex カラムインデックス
     * @return 現在の行のカラム値のReader
     * @throws SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     */
    public Reader getCharacterStream(final int columnIndex) throws SQLException {
        // Each call creates a new StringReader over the exact, untrimmed value; NULL gives null.
        final String s = getString(columnIndex);
        if (this.wasNull) {
            return null;
        }
        return new StringReader(s);
    }

    /**
     * 現在の行の「columnName」というカラムの値を取得します。このメソッドはfindColumnメソッドを挟んでいるだけです。
     *
     * @param columnLabel カラム名
     * @return Reader のストリーム
     * @throws SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合、ResultSetがクローズされている場合
     * @see java.sql.ResultSet#getCharacterStream(int columnIndex)
     * @see java.sql.ResultSet#findColumn(String columnName)
     */
    public Reader getCharacterStream(final String columnLabel) throws SQLException {
        return getCharacterStream(findColumn(columnLabel));
    }

    /** getStringと同じです。 */
    public String getNString(final int columnIndex) throws SQLException {
        return getString(columnIndex);
    }

    /** getStringと同じです。 */
    public String getNString(final String columnLabel) throws SQLException {
        return getString(columnLabel);
    }

    /** getCharacterStreamと同じです。 */
    public Reader getNCharacterStream(final int columnIndex) throws SQLException {
        return getCharacterStream(columnIndex);
    }

    /** getCharacterStreamと同じです。 */
    public Reader getNCharacterStream(final String columnLabel) throws SQLException {
        return getCharacterStream(columnLabel);
    }

    /** getClobと同じです。 */
    public NClob getNClob(final int columnIndex) throws SQLException {
        // The cast holds because getClob returns a PrivateClob, which implements NClob. A NULL
        // value casts to null.
        return (NClob) getClob(columnIndex);
    }

    /** getClobと同じです。 */
    public NClob getNClob(final String columnLabel) throws SQLException {
        return (NClob) getClob(columnLabel);
    }

    /** UNSUPPORTED */
    public RowId getRowId(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /** UNSUPPORTED */
    public RowId getRowId(final String columnLabel) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /** UNSUPPORTED */
    public SQLXML getSQLXML(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /** UNSUPPORTED */
    public SQLXML getSQLXML(final String columnLabel) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /** UNSUPPORTED */
    public Object getObject(final int columnIndex, final Class type) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /** UNSUPPORTED */
    public Object getObject(final String columnLabel, final Class type) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /**
     * 結果セットの行のフェッチ方向を取得します。
     *
     * @return このResultSetオブジェクトのデフォルトのフェッチ方向
     * @exception SQLException :データベースアクセスエラーが発生した場合
     */
    public int getFetchDirection() throws SQLException {
        // Always forward, whatever was passed to setFetchDirection, because that setter stores
        // nothing.
        return ResultSet.FETCH_FORWARD;
    }

    /**
     * データベースからResultSetオブジェクトで取得される行数を取得します。 すなわち、データベースから同時にフェッチされる行数を取得します。
     *
     * @return このResultSetオブジェクトのデフォルトのフェッチサイズ
     * @exception SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public int getFetchSize() throws SQLException {
        // Always DEFAULT_FETCH_SIZE, which is 1.
        return this.fetchSize;
    }

    /**
     * 結果セットの行のフェッチ方向を指定します。このクラスでは指定は無視されます。
     *
     * @param direction 次のどれか : <code>fetchForward</code> または <code>fetchReverse</code> または <code>fetchUnknown</code>
     * @exception SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public void setFetchDirection(final int direction) throws SQLException {
        // An empty statement: the direction is accepted and discarded.
        ;
    }

    /**
     * UNSUPPORTED
     *
     * @param rows フェッチする行の数
     * @exception SQLException Always
     */
    public void setFetchSize(final int rows) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /**
     * このResultSetオブジェクトの同時実行タイプを取得します。
     *
     * @return 同時実行タイプ。CONCUR_READ_ONLY または CONCUR_UPDATABLE
     * @exception SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public int getConcurrency() throws SQLException {
        // Reported as read-only, which matches every update method throwing.
        return ResultSet.CONCUR_READ_ONLY;
    }

    /**
     * このResultSetオブジェクトのSQLカーソル名を取得します。
     *
     * @return ResultSetオブジェクトに対するカーソル
     * @exception SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public String getCursorName() throws SQLException {
        return this.cursorName;
    }

    /**
     * カーソルが先頭行より先にあるかどうか の情報を返します。
     *
     * @return カーソルが先頭行より先にあればtrue, そうでなければfalse。 結果セットが空の場合、falseを返す。
     * @exception SQLException : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public boolean isBeforeFirst() throws SQLException {
        // This test and the three after it all require at least one row, so on an empty set they
        // are all false whatever the index is.
        return this.currentRow < 0 && this.sizeOfRows > 0;
    }

    /**
     * カーソルが先頭行にあるかどうか の情報を返します。
     *
     * @return カーソルが先頭行にあればtrue, そうでなければfalse。 結果セットが空の場合、falseを返す。
     * @exception SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public boolean isFirst() throws SQLException {
        // Calling next on an empty set also leaves the index at 0, but the row-count test keeps
        // this false.
        return this.currentRow == 0 && this.sizeOfRows > 0;
    }

    /**
     * カーソルが最終行にあるかどうかの情報を返します。
     *
     * @return カーソルが最終行にあればtrue, そうでなければfalse。 結果セットが空の場合、falseを返す。
     * @exception SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public boolean isLast() throws SQLException {
        // With three rows this is true at index 2. With no rows, sizeOfRows - 1 is -1, and the
        // row-count test keeps it false even when the cursor is at -1.
        return this.currentRow == this.sizeOfRows - 1 && this.sizeOfRows > 0;
    }

    /**
     * カーソルが最終行の後にあるかどうかの情報を返します。
     *
     * @return カーソルが最終行の後にあればtrue, そうでなければfalse。 結果セットが空の場合、falseを返す。
     * @exception SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public boolean isAfterLast() throws SQLException {
        // Uses >= so any index at or past sizeOfRows counts as after the last row.
        return this.currentRow >= this.sizeOfRows && this.sizeOfRows > 0;
    }

    /**
     * wasNullはデータベース値を読み込んだ後、それが使われていたかどうかを確認するために使用されます。 もし結果セットからの最後の読み込みが実際にSQL NULL
     * を返していたなら検査はtrueを返し、そうでなけれfalseを戻します。
     *
     * @return 読み込みが最後に実行された時、最後に読み込まれた値が NULL の場合は trueそれ以外の場合は false を返します。
     * @exception : SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public boolean wasNull() throws SQLException {
        return this.wasNull;
    }

    /**
     * getStatementは、ResultSetオブジェクトを作成するために使用されたStatementを返します。
     *
     * @return Statementが不明な場合、nullを返します。
     * @exception SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public Statement getStatement() throws SQLException {
        // No Statement is linked to an emulator, so this is always null.
        return null;
    }

    /**
     * 現在の行を表す 0 より大きい行番号を取得します。 最初の行は行番号1で、2番目は2番目、・・・というようになります。
     *
     * @return int - 行番号。行がない時、あるいは不明の時は、0を返します。
     * @exception SQLException ResultSetがクローズされている場合
     */
    public int getRow() throws SQLException {
        // Converts the index counted from 0 into a row number counted from 1, so index 2 gives 3.
        // Before the first row and after the last row both give 0.
        if (this.currentRow < 0 || this.currentRow >= this.sizeOfRows) {
            return 0;
        }
        return this.currentRow + 1;
    }

    /**
     * ResultSetオブジェクトのカラムについての列番号、列型および 列数のプロパティをオブジェクトを取得します。
     *
     * @return 結果セットの列のデスクリプション(オブジェクト)
     * @exception SQLException :SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        // The emulator is its own metadata, so the metadata reads the same lists and reflects
        // later addColumn and close calls.
        return this;
    }

    /**
     * getType はこのResultSetオブジェクトのタイプを返します。
     *
     * @return - ResultSet.TYPE_SCROLL_INSENSITIVE
     * @exception SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public int getType() throws SQLException {
        // Reported as scrollable, since absolute, relative, previous and the other cursor moves
        // work on the lists held in memory.
        return ResultSet.TYPE_SCROLL_INSENSITIVE;
    }

    /** UNSUPPORTED */
    public int getHoldability() throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /** close()の後はtrueを返します。 */
    public boolean isClosed() throws SQLException {
        // Reflects the opened flag, which only close changes; nothing sets it back to true.
        return !this.opened;
    }

    /**
     * getWarnings はこのResultSetオブジェクトにおける最初のチェーンされたの警告です。連続した警告はこのSQLWarningを原因とみなすことで、読み込むことができます。
     *
     * @return 最初のSQLWarning または null
     * @exception SQLException SQLを実行しているスレッドが停止し、JVM上のブロック済み状態にある場合。
     */
    public SQLWarning getWarnings() throws SQLException {
        return this.warning;
    }

    /**
     * 全ての警告をクリアします。
     */
    public void clearWarnings() throws SQLException {
        this.warning = null;
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#cancelRowUpdates()
     */
    public void cancelRowUpdates() throws SQLException {
        // Row changes are not supported. This method, deleteRow and every update, insert,
        // move-to-row, refresh and row-status method below throw SQLException with
        // ERROR_NOT_SUPPORTED.
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#deleteRow()
     */
    public void deleteRow() throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateAsciiStream(int, java.io.InputStream, int)
     */
    public void updateAsciiStream(final int columnIndex, final InputStream x,
            final int length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateAsciiStream(java.lang.String,
     * java.io.InputStream, int)
     */
    public void updateAsciiStream(final String columnLabel, final InputStream x,
            final int length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateBigDecimal(int, java.math.BigDecimal)
     */
    public void updateBigDecimal(final int columnIndex, final BigDecimal x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateBigDecimal(java.lang.String,
     * java.math.BigDecimal)
     */
    public void updateBigDecimal(final String columnLabel, final BigDecimal x)
            throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateBinaryStream(int, java.io.InputStream, int)
     */
    public void updateBinaryStream(final int columnIndex, final InputStream x,
            final int length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateBinaryStream(java.lang.String,
     * java.io.InputStream, int)
     */
    public void updateBinaryStream(final String columnLabel, final InputStream x,
            final int length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateBoolean(int, boolean)
     */
    public void updateBoolean(final int columnIndex, final boolean x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateBoolean(java.lang.String, boolean)
     */
    public void updateBoolean(final String columnLabel, final boolean x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateByte(int, byte)
     */
    public void updateByte(final int columnIndex, final byte x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateByte(java.lang.String, byte)
     */
    public void updateByte(final String columnLabel, final byte x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateBytes(int, byte[])
     */
    public void updateBytes(final int columnIndex, final byte[] x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateBytes(java.lang.String, byte[])
     */
    public void updateBytes(final String columnLabel, final byte[] x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateCharacterStream(int, java.io.Reader, int)
     */
    public void updateCharacterStream(final int columnIndex, final Reader x,
            final int length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateCharacterStream(java.lang.String,
     * java.io.Reader, int)
     */
    public void updateCharacterStream(final String columnLabel, final Reader reader,
            final int length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateDate(int, java.sql.Date)
     */
    public void updateDate(final int columnIndex, final Date x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateDate(java.lang.String, java.sql.Date)
     */
    public void updateDate(final String columnLabel, final Date x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateDouble(int, double)
     */
    public void updateDouble(final int columnIndex, final double x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateDouble(java.lang.String, double)
     */
    public void updateDouble(final String columnLabel, final double x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateFloat(int, float)
     */
    public void updateFloat(final int columnIndex, final float x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateFloat(java.lang.String, float)
     */
    public void updateFloat(final String columnLabel, final float x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateInt(int, int)
     */
    public void updateInt(final int columnIndex, final int x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateInt(java.lang.String, int)
     */
    public void updateInt(final String columnLabel, final int x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateLong(int, long)
     */
    public void updateLong(final int columnIndex, final long x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateLong(java.lang.String, long)
     */
    public void updateLong(final String columnLabel, final long x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateNull(int)
     */
    public void updateNull(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateNull(java.lang.String)
     */
    public void updateNull(final String columnLabel) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateObject(int, java.lang.Object, int)
     */
    public void updateObject(final int columnIndex, final Object x, final int scale) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateObject(int, java.lang.Object)
     */
    public void updateObject(final int columnIndex, final Object x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateObject(java.lang.String, java.lang.Object,
     * int)
     */
    public void updateObject(final String columnLabel, final Object x, final int scale)
            throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateObject(java.lang.String,
     * java.lang.Object)
     */
    public void updateObject(final String columnLabel, final Object x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateRow()
     */
    public void updateRow() throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateShort(int, short)
     */
    public void updateShort(final int columnIndex, final short x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateShort(java.lang.String, short)
     */
    public void updateShort(final String columnLabel, final short x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateString(int, java.lang.String)
     */
    public void updateString(final int columnIndex, final String x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateString(java.lang.String,
     * java.lang.String)
     */
    public void updateString(final String columnLabel, final String x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateTime(int, java.sql.Time)
     */
    public void updateTime(final int columnIndex, final Time x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateTime(java.lang.String, java.sql.Time)
     */
    public void updateTime(final String columnLabel, final Time x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateTimestamp(int, java.sql.Timestamp)
     */
    public void updateTimestamp(final int columnIndex, final Timestamp x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateTimestamp(java.lang.String,
     * java.sql.Timestamp)
     */
    public void updateTimestamp(final String columnLabel, final Timestamp x)
            throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateArray(int, java.sql.Array)
     */
    public void updateArray(final int columnIndex, final Array x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateArray(java.lang.String, java.sql.Array)
     */
    public void updateArray(final String columnLabel, final Array x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateBlob(int, java.sql.Blob)
     */
    public void updateBlob(final int columnIndex, final Blob x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateBlob(java.lang.String, java.sql.Blob)
     */
    public void updateBlob(final String columnLabel, final Blob x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateClob(int, java.sql.Clob)
     */
    public void updateClob(final int columnIndex, final Clob x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateClob(java.lang.String, java.sql.Clob)
     */
    public void updateClob(final String columnLabel, final Clob x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateRef(int, java.sql.Ref)
     */
    public void updateRef(final int columnIndex, final Ref x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#updateRef(java.lang.String, java.sql.Ref)
     */
    public void updateRef(final String columnLabel, final Ref x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    // The update methods of JDBC 4.0 below are not supported either.
    public void updateAsciiStream(final int columnIndex, final InputStream x,
            final long length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateAsciiStream(final String columnLabel, final InputStream x,
            final long length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateAsciiStream(final int columnIndex, final InputStream x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateAsciiStream(final String columnLabel, final InputStream x)
            throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateBinaryStream(final int columnIndex, final InputStream x,
            final long length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateBinaryStream(final String columnLabel, final InputStream x,
            final long length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateBinaryStream(final int columnIndex, final InputStream x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateBinaryStream(final String columnLabel, final InputStream x)
            throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateCharacterStream(final int columnIndex, final Reader reader,
            final long length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateCharacterStream(final String columnLabel, final Reader reader,
            final long length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateCharacterStream(final int columnIndex, final Reader reader)
            throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateCharacterStream(final String columnLabel, final Reader reader)
            throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateNCharacterStream(final int columnIndex, final Reader reader,
            final long length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateNCharacterStream(final String columnLabel, final Reader reader,
            final long length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateNCharacterStream(final int columnIndex, final Reader reader)
            throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateNCharacterStream(final String columnLabel, final Reader reader)
            throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateBlob(final int columnIndex, final InputStream inputStream,
            final long length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateBlob(final String columnLabel, final InputStream inputStream,
            final long length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateBlob(final int columnIndex, final InputStream inputStream)
            throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateBlob(final String columnLabel, final InputStream inputStream)
            throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateClob(final int columnIndex, final Reader reader,
            final long length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateClob(final String columnLabel, final Reader reader,
            final long length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateClob(final int columnIndex, final Reader reader) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateClob(final String columnLabel, final Reader reader) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateNClob(final int columnIndex, final Reader reader,
            final long length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateNClob(final String columnLabel, final Reader reader,
            final long length) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateNClob(final int columnIndex, final Reader reader) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateNClob(final String columnLabel, final Reader reader) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateNClob(final int columnIndex, final NClob x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateNClob(final String columnLabel, final NClob x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateNString(final int columnIndex, final String x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateNString(final String columnLabel, final String x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateRowId(final int columnIndex, final RowId x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateRowId(final String columnLabel, final RowId x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateSQLXML(final int columnIndex, final SQLXML x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    public void updateSQLXML(final String columnLabel, final SQLXML x) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#insertRow()
     */
    public void insertRow() throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#moveToCurrentRow()
     */
    public void moveToCurrentRow() throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#moveToInsertRow()
     */
    public void moveToInsertRow() throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#refreshRow()
     */
    public void refreshRow() throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#rowDeleted()
     */
    public boolean rowDeleted() throws SQLException {
        // Even the row-status queries throw instead of returning false.
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#rowInserted()
     */
    public boolean rowInserted() throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSet#rowUpdated()
     */
    public boolean rowUpdated() throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#getColumnCount()
     */
    public int getColumnCount() throws SQLException {
        // The number of addColumn calls since construction, and 0 after close.
        return columns.size();
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#getColumnName(int)
     */
    public String getColumnName(final int columnIndex) throws SQLException {
        // The bounds match those getString checks against columns, because the lists grow together
        // in addColumn.
        if (1 <= columnIndex && columnIndex <= this.names.size()) {
            return (String) this.names.get(columnIndex - 1);
        } else {
            throw new SQLException(ERROR_COLUMN_RANGE);
        }
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#getColumnType(int)
     */
    public int getColumnType(final int columnIndex) throws SQLException {
        if (1 <= columnIndex && columnIndex <= this.types.size()) {
            // Unboxes the Integer stored by addColumn. The value is whatever code the caller
            // passed; it is not checked against java.sql.Types.
            return (Integer) this.types.get(columnIndex - 1);
        } else {
            throw new SQLException(ERROR_COLUMN_RANGE);
        }
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#getColumnDisplaySize(int)
     */
    public int getColumnDisplaySize(final int columnIndex) throws SQLException {
        if (1 <= columnIndex && columnIndex <= this.sizes.size()) {
            // Returns the size given to addColumn, with the same 1-based range check as the other
            // metadata getters.
            return (Integer) this.sizes.get(columnIndex - 1);
        } else {
            throw new SQLException(ERROR_COLUMN_RANGE);
        }
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#getColumnClassName(int)
     */
    public String getColumnClassName(final int columnIndex) throws SQLException {
        // The class name depends only on the declared type code. BIT maps to Boolean and NUMERIC
        // to BigDecimal. Codes not listed, such as DECIMAL, FLOAT, TINYINT or LONGVARCHAR, fall
        // through to java.lang.Object.
        final int type = getColumnType(columnIndex);
        switch (type) {
            case Types.BIT:
                return "java.lang.Boolean";
            case Types.SMALLINT:
                return "java.lang.Short";
            case Types.INTEGER:
                return "java.lang.Integer";
            case Types.BIGINT:
                return "java.lang.Long";
            case Types.REAL:
                return "java.lang.Float";
            case Types.DOUBLE:
                return "java.lang.Double";
            case Types.NUMERIC:
                return "java.math.BigDecimal";
            case Types.CHAR:
                return "java.lang.String";
            case Types.VARCHAR:
                return "java.lang.String";
            case Types.DATE:
                return "java.sql.Date";
            case Types.TIME:
                return "java.sql.Time";
            case Types.TIMESTAMP:
                return "java.sql.Timestamp";
            case Types.ARRAY:
                return "java.sql.Array";
            default:
                return "java.lang.Object";
            // not yet implemented types.
        }
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#getColumnLabel(int)
     */
    public String getColumnLabel(final int columnIndex) throws SQLException {
        // Labels and names come from the same list, so findColumn matches a label and a name
        // alike.
        return getColumnName(columnIndex);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#getColumnTypeName(int)
     */
    public String getColumnTypeName(final int columnIndex) throws SQLException {
        throw new UnsupportedOperationException();
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#getCatalogName(int)
     */
    public String getCatalogName(final int columnIndex) throws SQLException {
        // Catalog, precision, scale, schema, table and the is... flags are not tracked; these
        // methods all throw ERROR_NOT_SUPPORTED.
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#getPrecision(int)
     */
    public int getPrecision(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#getScale(int)
     */
    public int getScale(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#getSchemaName(int)
     */
    public String getSchemaName(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#getTableName(int)
     */
    public String getTableName(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#isAutoIncrement(int)
     */
    public boolean isAutoIncrement(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#isCaseSensitive(int)
     */
    public boolean isCaseSensitive(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#isCurrency(int)
     */
    public boolean isCurrency(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#isDefinitelyWritable(int)
     */
    public boolean isDefinitelyWritable(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#isNullable(int)
     */
    public int isNullable(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#isReadOnly(int)
     */
    public boolean isReadOnly(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#isSearchable(int)
     */
    public boolean isSearchable(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#isSigned(int)
     */
    public boolean isSigned(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /*
     * (非 Javadoc)
     *
     * @see java.sql.ResultSetMetaData#isWritable(int)
     */
    public boolean isWritable(final int columnIndex) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /** UNSUPPORTED */
    public Object unwrap(final Class iface) throws SQLException {
        // isWrapperFor throws rather than answering false, so callers that probe for wrapped types
        // get an SQLException.
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /** UNSUPPORTED */
    public boolean isWrapperFor(final Class iface) throws SQLException {
        throw new SQLException(ERROR_NOT_SUPPORTED);
    }

    /**
     * <code>PrivateBlob</code> は、 <code>java.sql.Blob</code> を管理するクラスです。
     *
     */
    private static class PrivateBlob implements Blob {

        //  //    <<< 変数 >>> //
        private BinaryStream bs = new BinaryStream();

        //  //    <<< コンストラクタ >>> //
        PrivateBlob(final String arg) {
            // The bytes come from the platform default charset and are copied into this blob's own
            // BinaryStream through the byte-array constructor.
            this(arg.getBytes());
        }

        /**
         * Writes each byte in order into the stream created when the field was initialised; an
         * empty array writes nothing.
         */
        PrivateBlob(final byte arg[]) {
            final int size = arg.length;
            for (int i = 0; i < size; i++) {
                this.bs.write(arg[i]);
            }
        }

        //  //    <<< メソッド(一般) >>> //
        /*
         * (非 Javadoc)
         *
         * @see java.sql.Blob#getBinaryStream()
         */
        public InputStream getBinaryStream() throws SQLException {
            return this.bs.getInputStream();
        }

        /** getBytesで読んだバイトのストリームを返します。 */
        public InputStream getBinaryStream(final long position, final long length)
                throws SQLException {
            // The long length is cast to int, and the bytes are read eagerly into a new array, so
            // the returned stream does not change with later writes to the blob.
            return new ByteArrayInputStream(getBytes(position, (int) length));
        }

        /*
         * (非 Javadoc)
         *
         * @see java.sql.Blob#getBytes(long, int)
         */
        public byte[] getBytes(final long position, final int length)
                throws SQLException {
            try {
                // Reads one byte per index, at position + i, passing the position to BinaryStream
                // as given. Example: position 2 and length 3 read indexes 2, 3 and 4. Any
                // exception, including the one from allocating an array of negative length,
                // becomes an SQLException with the same message.
                final byte bytes[] = new byte[length];
                for (int i = 0; i < length; i++) {
                    bytes[i] = this.bs.read(i + position);
                }
                return bytes;
            } catch (final Exception e) {
                throw new SQLException(e.getMessage());
            }
        }

        /*
         * (非 Javadoc)
         *
         * @see java.sql.Blob#length()
         */
        public long length() throws SQLException {
            return this.bs.length();
        }

        /*
         * (非 Javadoc)
         *
         * @see java.sql.Blob#position(java.sql.Blob, long)
         */
        public long position(final Blob pattern, final long start) throws SQLException {
            // Pattern search is not provided; both position methods throw ERROR_NOT_SUPPORTED.
            throw new SQLException(ERROR_NOT_SUPPORTED);
        }

        /*
         * (非 Javadoc)
         *
         * @see java.sql.Blob#position(byte[], long)
         */
        public long position(final byte pattern[], final long start) throws SQLException {
            throw new SQLException(ERROR_NOT_SUPPORTED);
        }

        /**
         * {@inheritDoc}
         */
        public OutputStream setBinaryStream(final long position)
                throws SQLException {
            return this.bs.getOutputStream();
        }

        /**
         * {@inheritDoc}
         */
        public int setBytes(final long position, final byte bytes[],
                final int offset, final int length) throws SQLException {
            if (this.bs.length() - position > length) {
                throw new SQLException("mismatch byte-size.");
            }
            int count = 0;
            try {
                // Moves the stream's write position before copying, then writes bytes[offset]
                // through bytes[offset + length - 1] and returns the number written. Example:
                // offset 1 and length 2 write bytes[1] and bytes[2] and return 2.
                this.bs.setAbsolutePosition(position);
                for (int i = offset; i < offset + length; i++) {
                    this.bs.write(bytes[i]);
                    count++;
                }
            } catch (final RuntimeException e) {
            }
            return count;
        }

        /**
         * {@inheritDoc}
         */
        public int setBytes(final long position, final byte bytes[])
                throws SQLException {
            // Writes the whole array, starting from offset 0.
            return setBytes(position, bytes, 0, bytes.length);
        }

        /**
         * {@inheritDoc}
         */
        public void truncate(final long len) throws SQLException {
            // Passes the length straight to BinaryStream.trancate.
            this.bs.trancate(len);
        }

        /**
         * 文字列として情報を返します。
         *
         * @return String 文字列
         */
        public String toString() {
            // The text form comes from BinaryStream's toString.
            return this.bs.toString();
        }

        /** UNSUPPORTED */
        public void free() throws SQLException {
            // free is not supported and throws, so callers that free LOBs must catch SQLException.
            throw new SQLException(ERROR_NOT_SUPPORTED);
        }

    }

    /**
     * <code>PrivateClob</code> は、 <code>java.sql.Clob</code> を管理するクラスです。
     *
     */
    private static class PrivateClob implements NClob {

        //  //    <<< 変数 >>> //
        private CharacterStream cs;
        /**
         * Used only by the constructors, to store the initial text; later writes go through the
         * CharacterStream directly.
         */
        private PrintWriter pw;

        //  //    <<< 定数 >>> //
        private static final String ERROR_OVER_LIMIT;

        static {
            // Message for positions too large to become an int index in getSubString.
            ERROR_OVER_LIMIT = "over limit.";
        }

        //  //    <<< コンストラクタ >>> //
        PrivateClob(final String str) {
            // A PrintWriter built on a Writer adds no buffer of its own, so println passes the
            // text and the line separator straight to the stream's writer.
            this.cs = new CharacterStream();
            this.pw = new PrintWriter(this.cs.getWriter());
            this.pw.println(str);
        }

        PrivateClob(final char array[]) {
            this.cs = new CharacterStream();
            this.pw = new PrintWriter(this.cs.getWriter());
            // println(char[]) prints the characters themselves, not the array's identity string,
            // followed by the line separator.
            this.pw.println(array);
        }

        //  //    <<< メソッド(一般) >>> //
        /*
         * (非 Javadoc)
         *
         * @see java.sql.Clob#getAsciiStream()
         */
        public InputStream getAsciiStream() throws SQLException {
            return this.cs.getInputAsciiStream();
        }

        /*
         * (非 Javadoc)
         *
         * @see java.sql.Clob#getCharacterStream()
         */
        public Reader getCharacterStream() throws SQLException {
            return this.cs.getReader();
        }

        /** getSubStringで読んだ文字列のReaderを返します。 */
        public Reader getCharacterStream(final long position, final long length)
                throws SQLException {
            // Reads the characters eagerly through getSubString, with the length cast to int.
            return new StringReader(getSubString(position, (int) length));
        }

        /*
         * (非 Javadoc)
         *
         * @see java.sql.Clob#getSubString(long, int)
         */
        public String getSubString(final long position, final int length)
                throws SQLException {
            // Positions above Integer.MAX_VALUE cannot become an int index, so they throw
            // ERROR_OVER_LIMIT; the length is used as given. Example: position 3 and length 2
            // append the characters read at 3 and 4, and length 0 gives the empty string.
            if (position > Integer.MAX_VALUE) {
                throw new SQLException(ERROR_OVER_LIMIT);
            }
            final int start = (int) position;
            final StringBuffer sb = new StringBuffer();
            for (int i = 0; i < length; i++) {
                sb.append(this.cs.read(start + i));
            }
            return sb.toString();
        }

        /*
         * (非 Javadoc)
         *
         * @see java.sql.Clob#length()
         */
        public long length() throws SQLException {
            return this.cs.length();
        }

        /*
         * (非 Javadoc)
         *
         * @see java.sql.Clob#position(java.sql.Clob, long)
         */
        public long position(final Clob searchstr, final long start) throws SQLException {
            throw new SQLException(ERROR_NOT_SUPPORTED);
        }

        /*
         * (非 Javadoc)
         *
         * @see java.sql.Clob#position(java.lang.String, long)
         */
        public long position(final String searchStr, final long start) throws SQLException {
            throw new SQLException(ERROR_NOT_SUPPORTED);
        }

        /**
         * {@inheritDoc}
         */
        public OutputStream setAsciiStream(final long position)
                throws SQLException {
            // Moves the stream's position before handing out the ASCII output stream, so writes
            // through it start at that position.
            this.cs.setAbsolutePosition(position);
            return this.cs.getOutputAsciiStream();
        }

        /**
         * {@inheritDoc}
         */
        public Writer setCharacterStream(final long position)
                throws SQLException {
            // Also sets the position first, so text written through the returned Writer starts at
            // that position.
            this.cs.setAbsolutePosition(position);
            return this.cs.getWriter();
        }

        /**
         * {@inheritDoc}
         */
        public int setString(final long position, final String s,
                final int offset, final int length) throws SQLException {
            if (this.cs.length() - position > length) {
                throw new SQLException("mismatch byte-size.");
            }
            int count = 0;
            try {
                // Sets the write position, then writes s.charAt(offset) through s.charAt(offset +
                // length - 1) and returns how many were written. Example: offset 1 and length 2 on
                // "abc" write b and c and return 2.
                this.cs.setAbsolutePosition(position);
                for (int i = offset; i < offset + length; i++) {
                    this.cs.write(s.charAt(i));
                    count++;
                }
            } catch (final RuntimeException e) {
            }
            return count;
        }

        /**
         * {@inheritDoc}
         */
        public int setString(final long position, final String s)
                throws SQLException {
            // Writes the whole string, starting from offset 0.
            return setString(position, s, 0, s.length());
        }

        /**
         * {@inheritDoc}
         */
        public void truncate(final long len) throws SQLException {
            // Passes the length straight to CharacterStream.trancate.
            this.cs.trancate(len);
        }

        /**
         * 文字列として情報を返します。
         *
         * @return String CLOBの情報の文字列
         */
        public String toString() {
            return this.cs.toString();
        }

        /** UNSUPPORTED */
        public void free() throws SQLException {
            // free throws here, as it does in the Blob class.
            throw new SQLException(ERROR_NOT_SUPPORTED);
        }

    }

}
