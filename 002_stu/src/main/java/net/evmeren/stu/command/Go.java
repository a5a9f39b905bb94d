package net.evmeren.stu.command;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.evmeren.stu.Command;
import net.evmeren.stu.text.StringQueue;

/**
 * <tt>go</tt>コマンドを処理するクラスです。
 */
public final class Go extends Command {
    
    private final int queryStartPosition = 3;

    /**
     * {@inheritDoc}
     *
     * <p>日本語説明メッセージ (for i18n) ...<br>
     * <table border="1" cellspacing="0" cellpadding="3" summary="説明メッセージ">
     * <tr><td>proceeded1</td><td>{0} 件処理しました。</td></tr>
     * <tr><td>proceeded2</td><td>{0} 件処理しました。</td></tr>
     * <tr><td>selected1</td><td>{0} 件読み取りました。</td></tr>
     * <tr><td>selected2</td><td>{0} 件読み取りました。</td></tr>
     * </table>
     */
    protected void execute(Connection con, String arg) throws IllegalArgumentException, IOException, SQLException {
        StringQueue args = split(arg, 3);
        args.draw();
        // Only the command word is left after the first draw, so an empty statement is reported as
        // a usage error before any database call.
        if (args.size() <= 0) {
            throw new IllegalArgumentException("<sql-statement>");
        }
        // Skips "go" and one separator, three characters, so the rest of the line is passed to the
        // driver unchanged. For example "go select 1" becomes "select 1".
        String sql = arg.substring(queryStartPosition);
        Statement stmt = con.createStatement();
        try {
            setTimeout(stmt);
            // Queries go through executeQuery and print rows; everything else goes through
            // executeUpdate and reports the affected count.
            if (isSelect(sql)) {
                ResultSet rs = stmt.executeQuery(sql);
                try {
                    int count = showResult(rs);
                    String cnt = String.valueOf(count);
                    // Zero and one share the singular message key, and two or more use the plural
                    // key.
                    if (count <= 1) {
                        println(getMessage("selected1", cnt));
                    } else {
                        println(getMessage("selected2", cnt));
                    }
                } finally {
                    rs.close();
                }
            } else {
                int cnt = stmt.executeUpdate(sql);
                String s = String.valueOf(cnt);
                if (cnt <= 1) {
                    println(getMessage("proceeded1", s));
                } else {
                    println(getMessage("proceeded2", s));
                }
            }
        } finally {
            // The statement is closed even when execution or printing fails, and the result set is
            // closed before it.
            stmt.close();
        }
    }
    
}
